// Stand-in for the Melsadex ad SDK and its AdMob adapter (tv.melsadex, a renamed vendor SDK that no registry
// here serves): only what the app's ad positions call. No Melsadex ad is ever served.
// The adapter class names the key under which the app passes Melsadex network extras.
package tv.melsadex.adapter.admob;

public class MelsadexAdapter {
    public MelsadexAdapter() {
    }
}
