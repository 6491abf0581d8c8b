/*
 * Registers the per-module data-binding mappers with the merged mapper it extends, so that one
 * mapper instance answers binding lookups for layouts from every listed module. All registration
 * happens in the constructor. One module is added as a constructed mapper object, and the rest are
 * added only by package name.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  /**
   * Each registration runs once, when this mapper is constructed.
   */
  DataBinderMapperImpl() {
    // This module's mapper is the only one built directly, so its class must be on the compile
    // classpath.
    addMapper(new com.quamelio.peak.app.DataBinderMapperImpl());
    // This module and the ones after it are passed only as package-name strings. No class from
    // these packages is referenced at compile time here.
    addMapper("com.quamelio.peak.games.bab");
    addMapper("com.quamelio.peak.games.bag");
    addMapper("com.quamelio.peak.games.blk");
    addMapper("com.quamelio.peak.games.bou");
    addMapper("com.quamelio.peak.games.dec");
    addMapper("com.quamelio.peak.games.dod");
    addMapper("com.quamelio.peak.games.edf");
    addMapper("com.quamelio.peak.games.flp");
    addMapper("com.quamelio.peak.games.ftf");
    addMapper("com.quamelio.peak.games.gro");
    addMapper("com.quamelio.peak.games.jmp");
    addMapper("com.quamelio.peak.games.lth");
    addMapper("com.quamelio.peak.games.mam");
    addMapper("com.quamelio.peak.games.mem");
    addMapper("com.quamelio.peak.games.mon");
    addMapper("com.quamelio.peak.games.monh");
    addMapper("com.quamelio.peak.games.mov");
    addMapper("com.quamelio.peak.games.msr");
    addMapper("com.quamelio.peak.games.nin");
    addMapper("com.quamelio.peak.games.obj");
    addMapper("com.quamelio.peak.games.pix");
    addMapper("com.quamelio.peak.games.rbp");
    addMapper("com.quamelio.peak.games.rfc");
    addMapper("com.quamelio.peak.games.rfp");
    addMapper("com.quamelio.peak.games.rus");
    addMapper("com.quamelio.peak.games.shp");
    addMapper("com.quamelio.peak.games.sic");
    addMapper("com.quamelio.peak.games.sli");
    addMapper("com.quamelio.peak.games.smi");
    addMapper("com.quamelio.peak.games.spi");
    addMapper("com.quamelio.peak.games.sps");
    addMapper("com.quamelio.peak.games.srb");
    addMapper("com.quamelio.peak.games.tap");
    addMapper("com.quamelio.peak.games.tcr");
    addMapper("com.quamelio.peak.games.tra");
    addMapper("com.quamelio.peak.games.tru");
    addMapper("com.quamelio.peak.games.tun");
    addMapper("com.quamelio.peak.games.tut");
    addMapper("com.quamelio.peak.games.tutx");
    addMapper("com.quamelio.peak.games.uni");
    addMapper("com.quamelio.peak.games.wal");
    addMapper("com.quamelio.peak.games.whu");
    addMapper("com.quamelio.peak.games.wiz");
    addMapper("com.quamelio.peak.games.wof");
    addMapper("com.quamelio.peak.games.wpa");
    addMapper("com.quamelio.peak.games.wpr");
    addMapper("com.quamelio.peak.games.zag");
    // The final entry is a package outside the per-game list, registered the same way by name.
    addMapper("com.quamelio.peak.ui");
  }
}
