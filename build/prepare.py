#!/usr/bin/env python3
"""The build's step before compiling (run by Maven at generate-sources, from the project's root).

1. Opens the AARs that Maven copied to target/aar (and target/aar-test): their classes go to target/classes
   (target/test-classes), their res/ to target/libres/NAME, cleaned for Debian's aapt (API 29).
2. Runs aapt over src/main/AndroidManifest.xml, src/main/res and the libraries' res: R for
   com.quamelio.peak.app and target/resources.ap_ for Robolectric (test_config.properties points at both).
3. Writes the other R classes: a library's R with the symbols of its R.txt, a project module's R (the
   packages whose given R files stay out of the build) with the symbols that the code uses from it.
4. Lays out target/src: links to the sources of src/main/java and stubs/, less the paths in left-out.txt.
"""
import os, re, shutil, subprocess, sys, zipfile

ROOT = os.getcwd()
T = os.path.join(ROOT, 'target')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
MAIN_PKG = 'com.quamelio.peak.app'
SOURCE_ROOTS = ['src/main/java', 'stubs']


def read_left_out():
    out = set()
    if os.path.exists('left-out.txt'):
        for line in open('left-out.txt'):
            line = line.strip()
            if line and not line.startswith('#'):
                out.add(line.split()[0])
    return out


# ---------- 1. the AARs ----------
def open_aars(src, classes_dir, res_root):
    libs = []
    if not os.path.isdir(src):
        return libs
    os.makedirs(classes_dir, exist_ok=True)
    for name in sorted(os.listdir(src)):
        if not name.endswith('.aar'):
            continue
        base = name[:-4]
        stamp = os.path.join(T, 'aar-stamps', base)
        with zipfile.ZipFile(os.path.join(src, name)) as z:
            names = z.namelist()
            if not os.path.exists(stamp):
                extracted = []
                for jar in [n for n in names if n == 'classes.jar' or (n.startswith('libs/') and n.endswith('.jar'))]:
                    with z.open(jar) as f, open(os.path.join(T, '_aar_classes.jar'), 'wb') as o:
                        shutil.copyfileobj(f, o)
                    with zipfile.ZipFile(os.path.join(T, '_aar_classes.jar')) as cz:
                        for n in cz.namelist():
                            if n.startswith('META-INF/') and not n.startswith('META-INF/services') and not n.endswith('.kotlin_module'):
                                continue
                            cz.extract(n, classes_dir)
                            if not n.endswith('/'):
                                extracted.append(n)
                os.makedirs(os.path.dirname(stamp), exist_ok=True)
                open(stamp, 'w').write('\n'.join(extracted))
            if res_root is None:
                continue
            manifest = z.read('AndroidManifest.xml').decode('utf-8', 'replace') if 'AndroidManifest.xml' in names else ''
            m = re.search(r'package="([^"]+)"', manifest)
            rtxt = z.read('R.txt').decode() if 'R.txt' in names else ''
            resdir = os.path.join(res_root, base, 'res')
            has_res = any(n.startswith('res/') and not n.endswith('/') for n in names)
            if has_res and not os.path.exists(resdir):
                for n in names:
                    if n.startswith('res/') and not n.endswith('/'):
                        z.extract(n, os.path.join(res_root, base))
                clean_res(resdir)
            libs.append({'name': base, 'package': m.group(1) if m else None, 'rtxt': rtxt,
                         'res': resdir if has_res else None})
    return libs


def remove_stale_classes(classes_dir):
    """Leaves only the AARs' classes in target/classes, so that no class of a file now left out stays
    there from an earlier build."""
    keep = set()
    stamps = os.path.join(T, 'aar-stamps')
    for name in os.listdir(stamps) if os.path.isdir(stamps) else []:
        keep.update(open(os.path.join(stamps, name)).read().split('\n'))
    for d, _, fs in os.walk(classes_dir):
        for f in fs:
            path = os.path.join(d, f)
            if os.path.relpath(path, classes_dir) not in keep:
                os.remove(path)


def framework_attrs():
    cache = os.path.join(T, 'framework-attrs.txt')
    if not os.path.exists(cache):
        out = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
        names = sorted(set(re.findall(r'android:attr/(\w+)', out)))
        open(cache, 'w').write('\n'.join(names))
    return set(open(cache).read().split())


def clean_res(resdir):
    """Makes an AAR's res/ readable by Debian's aapt (API 29); see GUIDE.md, Facts."""
    known = framework_attrs()
    for folder in list(os.listdir(resdir)):
        m = re.search(r'-v(\d+)$', folder)
        if m and int(m.group(1)) > 29:
            shutil.rmtree(os.path.join(resdir, folder))
    macros = {}
    files = [os.path.join(d, f) for d, _, fs in os.walk(resdir) for f in fs if f.endswith('.xml')]
    for path in files:
        for m in re.finditer(r'<macro name="(\w+)">([^<]*)</macro>', open(path, encoding='utf-8').read()):
            macros[m.group(1)] = m.group(2).strip()
    for path in files:
        text = open(path, encoding='utf-8').read()
        text = re.sub(r'<!--.*?-->', '', text, flags=re.S)
        text = re.sub(r'\s*<macro name="\w+">[^<]*</macro>', '', text)
        text = re.sub(r'@macro/(\w+)', lambda m: macros.get(m.group(1), m.group(0)), text)
        in_values = os.path.basename(os.path.dirname(path)).startswith('values')
        if in_values:
            text = re.sub(r'<id name="(\w+)"\s*/>', r'<item type="id" name="\1"/>', text)
            text = re.sub(r'<id name="(\w+)">\s*</id>', r'<item type="id" name="\1"/>', text)
            text = re.sub(r'<dimen name="(\w+)">([-\d.]+%p?)</dimen>',
                          r'<item type="dimen" format="fraction" name="\1">\2</item>', text)

            def styleable(m):
                seen, lines = set(), []
                for a in re.finditer(r'<attr\b[^>]*?(?:/>|>.*?</attr>)', m.group(2), flags=re.S):
                    s = a.group(0)
                    n = re.search(r'name="([^"]+)"', s).group(1)
                    if n in seen:
                        continue
                    seen.add(n)
                    if n.startswith('android:'):
                        if n[8:] in known:
                            s = re.sub(r'\s+format="[^"]*"', '', s)
                        else:
                            s = '<attr name="android_%s" format="reference|string|integer|float|boolean|color|dimension|fraction"/>' % n[8:]
                    lines.append(s)
                return m.group(1) + '\n'.join(lines) + '</declare-styleable>'
            text = re.sub(r'(<declare-styleable[^>]*>)(.*?)</declare-styleable>', styleable, text, flags=re.S)
            text = re.sub(r'<item name="android:(\w+)"[^>]*>[^<]*</item>',
                          lambda m: m.group(0) if m.group(1) in known else '', text)
        else:
            text = text.replace('"@id/', '"@+id/')
            text = re.sub(r'\s+android:(\w+)="[^"]*"', lambda m: m.group(0) if m.group(1) in known else '', text)
        open(path, 'w', encoding='utf-8').write(text)


# ---------- 2. aapt ----------
def newest(paths):
    times = [0]
    for top in paths:
        for d, _, fs in os.walk(top):
            times += [os.path.getmtime(os.path.join(d, f)) for f in fs]
        if os.path.isfile(top):
            times.append(os.path.getmtime(top))
    return max(times)


def run_aapt(libs):
    gen = os.path.join(T, 'gen-r')
    r_java = os.path.join(gen, *MAIN_PKG.split('.'), 'R.java')
    inputs = ['src/main/AndroidManifest.xml', 'src/main/res', 'src/main/assets', os.path.join(T, 'aar')]
    if os.path.exists(r_java) and os.path.getmtime(r_java) > newest(inputs):
        return r_java
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    manifest = 'src/main/AndroidManifest.xml'
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', manifest]
    if os.path.isdir('src/main/res'):
        cmd += ['-S', 'src/main/res']
    for lib in libs:
        if lib['res']:
            cmd += ['-S', lib['res']]
    if os.path.isdir('src/main/assets'):
        cmd += ['-A', 'src/main/assets']
    cmd += ['-I', FRAMEWORK, '-J', gen, '-F', os.path.join(T, 'resources.ap_')]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stderr)
        sys.exit('aapt failed')
    tools = os.path.join(T, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(tools, exist_ok=True)
    with open(os.path.join(tools, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\n' % os.path.join(ROOT, manifest))
        f.write('android_resource_apk=%s\n' % os.path.join(T, 'resources.ap_'))
        f.write('android_custom_package=%s\n' % MAIN_PKG)
    return r_java


def parse_r(path):
    """{type: {name: declaration}} from aapt's R.java."""
    text = open(path).read()
    table = {}
    for m in re.finditer(r'public static final class (\w+) \{(.*?)\n    \}', text, flags=re.S):
        decls = {}
        for d in re.finditer(r'public static final (int(?:\[\])?) (\w+)\s*=\s*(\{.*?\}|[^;]+);', m.group(2), flags=re.S):
            decls[d.group(2)] = (d.group(1), d.group(3).strip())
        table[m.group(1)] = decls
    return table


def write_r(pkg, symbols, table, final):
    """symbols: {type: set(names)}"""
    mod = 'public static final' if final else 'public static'
    out = ['package %s;' % pkg, '', 'public final class R {']
    for typ in sorted(symbols):
        out.append('  public static final class %s {' % typ)
        for name in sorted(symbols[typ]):
            kind, value = table.get(typ, {}).get(name, (None, None))
            if kind is None:
                if typ == 'styleable' and name in ARRAYS:
                    kind, value = 'int[]', '{}'
                else:
                    kind, value = 'int', '0'
            out.append('    %s %s %s = %s;' % (mod, kind, name, value))
        out.append('  }')
    out.append('}')
    d = os.path.join(T, 'src', *pkg.split('.'))
    os.makedirs(d, exist_ok=True)
    if os.path.lexists(os.path.join(d, 'R.java')):
        os.remove(os.path.join(d, 'R.java'))
    open(os.path.join(d, 'R.java'), 'w').write('\n'.join(out) + '\n')


ARRAYS = set()


def rtxt_symbols(rtxt):
    syms = {}
    for line in rtxt.splitlines():
        p = line.split()
        if len(p) >= 3:
            syms.setdefault(p[1], set()).add(p[2])
            if p[0] == 'int[]':
                ARRAYS.add(p[2])
    return syms


def module_symbols(files, main_table):
    """The R symbols that the code uses from each project package other than the main one."""
    given = set()
    uses = {}
    for path in files['given_r']:
        text = open(path).read()
        pkg = re.search(r'^package ([\w.]+)', text, flags=re.M).group(1)
        given.add(pkg)
        # every symbol that the given R declares: the code also finds them by name (ResUtils reads R by reflection)
        typ = None
        for m in re.finditer(r'class (\w+)|int\s+(\w+)\s*=', text):
            if m.group(1):
                typ = m.group(1)
            elif typ and pkg != MAIN_PKG:
                uses.setdefault(pkg, {}).setdefault(typ, set()).add(m.group(2))
    for path in files['sources']:
        text = open(path, encoding='utf-8', errors='replace').read()
        pm = re.search(r'^\s*package ([\w.]+)', text, flags=re.M)
        pkg = pm.group(1) if pm else ''
        imported = re.findall(r'^\s*import ([\w.]+)\.R\s*;?\s*$', text, flags=re.M)
        own = imported[0] if imported else pkg
        for m in re.finditer(r'(?<![\w.])((?:[a-z]\w*\.)+)?R\.(\w+)\.(\w+)', text):
            target = m.group(1)[:-1] if m.group(1) else own
            if target == MAIN_PKG or target not in given | set(imported):
                continue
            uses.setdefault(target, {}).setdefault(m.group(2), set()).add(m.group(3))
    return uses


# ---------- 4. sources ----------
def list_files():
    left = read_left_out()
    sources, given_r = [], []
    for root in SOURCE_ROOTS:
        for d, _, fs in os.walk(root):
            for f in fs:
                if not (f.endswith('.java') or f.endswith('.kt')):
                    continue
                path = os.path.join(d, f)
                if re.fullmatch(r'R(\.\d+)?\.java', f) and root == 'src/main/java':
                    given_r.append(path)
                    continue
                if path in left:
                    continue
                sources.append(path)
    return {'sources': sources, 'given_r': given_r}


def lay_out_sources(files):
    src = os.path.join(T, 'src')
    shutil.rmtree(src, ignore_errors=True)
    for path in files['sources']:
        rel = path.split('/', 3)[3] if path.startswith('src/main/java/') else path.split('/', 1)[1]
        dest = os.path.join(src, rel)
        os.makedirs(os.path.dirname(dest), exist_ok=True)
        os.symlink(os.path.join(ROOT, path), dest)


def main():
    libs = open_aars(os.path.join(T, 'aar'), os.path.join(T, 'classes'), os.path.join(T, 'libres'))
    open_aars(os.path.join(T, 'aar-test'), os.path.join(T, 'test-classes'), None)
    remove_stale_classes(os.path.join(T, 'classes'))
    r_java = run_aapt(libs)
    table = parse_r(r_java)
    files = list_files()
    lay_out_sources(files)
    d = os.path.join(T, 'src', *MAIN_PKG.split('.'))
    os.makedirs(d, exist_ok=True)
    shutil.copy(r_java, os.path.join(d, 'R.java'))
    per_pkg = {}
    for lib in libs:
        if lib['package'] and lib['package'] != MAIN_PKG:
            for typ, names in rtxt_symbols(lib['rtxt']).items():
                per_pkg.setdefault(lib['package'], {}).setdefault(typ, set()).update(names)
    lib_pkgs = set(per_pkg)
    for pkg, syms in module_symbols(files, table).items():
        for typ, names in syms.items():
            per_pkg.setdefault(pkg, {}).setdefault(typ, set()).update(n for n in names if n in table.get(typ, {}))
    for pkg, syms in per_pkg.items():
        write_r(pkg, syms, table, final=pkg not in lib_pkgs)
    print('prepare: %d sources, %d R classes' % (len(files['sources']), len(per_pkg) + 1))


if __name__ == '__main__':
    main()
