/*
 * Bundles five unrelated three-argument callbacks in one Function3, with kind picking the branch.
 * first and second hold the captured objects, and each branch casts them to its own types. Kind 0
 * sets a TypefaceSpan on a Spannable. Kind 1 runs a NavEntryDecorator body behind a composer
 * check. Kinds 2 and 3 delegate to BufferedChannel, and the rest to MutexImpl. A kind that does
 * not match the captured or passed types throws ClassCastException.
 */
package app.functions;

import android.graphics.Typeface;
import android.text.Spannable;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.GapComposer;
import androidx.compose.ui.text.SpanStyle;
import androidx.compose.ui.text.android.style.TypefaceSpan;
import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.font.FontSynthesis;
import androidx.compose.ui.text.font.FontWeight;
import androidx.navigation3.runtime.NavEntry;
import androidx.navigation3.runtime.NavEntryDecorator;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.channels.BufferedChannel;
import kotlinx.coroutines.sync.MutexImpl;

public final class SwitchInvoker3 implements Function3 {

    public SwitchInvoker3(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1, Object arg2) {
        switch (kind) {
            case 0:
                ((Spannable)first).setSpan(new TypefaceSpan((Typeface)((androidx.compose.ui.text.platform.a_2)second).invoke(((SpanStyle)arg0).f, ((SpanStyle)arg0).c != null ? ((SpanStyle)arg0).c : FontWeight.c, new FontStyle(((SpanStyle)arg0).d != null ? ((SpanStyle)arg0).d.a : 0), new FontSynthesis(((SpanStyle)arg0).e != null ? ((SpanStyle)arg0).e.a : '\uffff'))), (int)arg1, (int)arg2, 33);
                return Unit.INSTANCE;
            case 1:
                // The body runs only when R returns true, and with flags 0. Otherwise U is called
                // on the composer instead.
                if (((GapComposer)arg1).R(((int)arg2 & 1), (((int)arg2 & 17) != 16))) {
                    ((NavEntryDecorator)first).b.invoke((NavEntry)second, (Composer)arg1, 0);
                } else {
                    ((GapComposer)arg1).U();
                }
                return Unit.INSTANCE;
            case 2:
                return BufferedChannel.a((Function1)first, second, (Throwable)arg0, arg1, (CoroutineContext)arg2);
            case 3:
                return BufferedChannel.c(first, (BufferedChannel)second, (Throwable)arg0, arg1, (CoroutineContext)arg2);
            // Kind 4, kinds above it and negative kinds all land here.
            default:
                return MutexImpl.c(((MutexImpl)first), second, (Throwable)arg0, arg1, (CoroutineContext)arg2);
        }
    }

    public final Object first;
    public final int kind;
    public final Object second;
}
