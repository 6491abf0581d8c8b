#!/usr/bin/env python3
"""Keeps left-out.txt in step with the compilers (run from the project's root; not part of the build).

  python3 build/left_out.py grow     compile; add each file that fails, with its first error as the reason;
                                     again until the build compiles
  python3 build/left_out.py try P..  take the left-out paths that start with P and do not compile yet out of the
                                     list, then grow
                                     (what still fails goes back, with its new reason)
"""
import os, re, subprocess, sys

MVN = ['mvn', '-B', '-o', '-q', 'compile']
ERR = re.compile(r'^\[ERROR\] (?:file://)?(/\S+?\.(?:kt|java))(?::\[?(\d+)[,:](\d+)\]?)?:? (.*)$')


def real_path(p):
    root = os.getcwd()
    if '/target/src/' in p:
        rel = p.split('/target/src/', 1)[1]
        for base in ('src/main/java', 'stubs'):
            if os.path.exists(os.path.join(base, rel)):
                return os.path.join(base, rel)
        return None
    p = os.path.realpath(p)
    return os.path.relpath(p, root) if p.startswith(root + '/') else None


def read():
    entries = {}
    if os.path.exists('left-out.txt'):
        for line in open('left-out.txt'):
            if line.strip():
                path, _, reason = line.strip().partition(' ')
                entries[path] = reason
    return entries


def write(entries):
    with open('left-out.txt', 'w') as f:
        for path in sorted(entries):
            f.write('%s %s\n' % (path, entries[path]))


def grow():
    for round_ in range(60):
        r = subprocess.run(MVN, capture_output=True, text=True)
        out = r.stdout + r.stderr
        if r.returncode == 0:
            print('compiles; %d files left out' % len(read()))
            return True
        entries = read()
        added = 0
        lines = out.splitlines()
        for i, line in enumerate(lines):
            m = ERR.match(line.strip())
            if not m:
                continue
            path = real_path(m.group(1))
            if path is None or path in entries:
                continue
            msg = m.group(4)
            sym = [s for s in lines[i + 1:i + 4] if 'symbol:' in s]
            if sym:
                msg += ' (' + sym[0].split('symbol:', 1)[1].strip() + ')'
            msg = re.sub(r'\s+', ' ', msg).strip()[:160]
            entries[path] = 'does not compile yet: ' + msg
            added += 1
        if not added:
            print(out[-6000:])
            print('no file to leave out, but the build fails')
            return False
        write(entries)
        print('round %d: %d more left out (%d in all)' % (round_, added, len(entries)), flush=True)
    return False


if __name__ == '__main__':
    if sys.argv[1] == 'try':
        entries = read()
        for p in list(entries):
            if entries[p].startswith('does not compile yet') and any(p.startswith(x) for x in sys.argv[2:]):
                del entries[p]
        write(entries)
    sys.exit(0 if grow() else 1)
