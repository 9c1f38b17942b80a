// Stand-in for the TWM ad SDK (com.ixvinix.pt.adp, a vendor SDK no registry serves): only the members the app's
// TAmediaGAM* mediation adapters call. A plain ad SDK: every request reports no fill.
package com.ixvinix.pt.adp.nativead;

import android.content.Context;
import android.widget.FrameLayout;

public class TWMMediaView extends FrameLayout {
    private TWMMediaContent mediaContent;

    public TWMMediaView(Context context) { super(context); }

    public void setMediaContent(TWMMediaContent content) { mediaContent = content; }

    public void setCTATextSize(float size) {}

    public void setVideoCountdownTextSize(float size) {}

    public void setVolumeImageSize(int size) {}
}
