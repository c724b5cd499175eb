// Stand-in for DanmakuFlameMaster's IDanmakuView (bilibili, renderer library, not served by the
// registry). The app only keeps a field of this type, so it carries no members.
package master.flame.danmaku.controller;

public interface IDanmakuView {
}
