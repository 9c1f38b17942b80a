/*
 * Hands a RolloutsState to a subscriber when run, casting the subscriber to
 * CrashlyticsRemoteConfigListener and calling its a with the stored state.
 */
package rollouts;

import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsState;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber;

public final class RolloutsStateRunnable implements Runnable {
   // Both values forward the state the same way
   public final int kind;
   public final RolloutsStateSubscriber subscriber;
   public final RolloutsState state;

   public RolloutsStateRunnable(RolloutsStateSubscriber subscriber, RolloutsState state, int kind) {
      this.kind = kind;
      this.subscriber = subscriber;
      this.state = state;
   }

   @Override
   public final void run() {
      RolloutsState state;
      // Because of the cast, a subscriber of any other RolloutsStateSubscriber type throws
      // ClassCastException when run, whatever kind holds.
      switch(this.kind) {
      case 0:
         state = this.state;
         ((CrashlyticsRemoteConfigListener)this.subscriber).a(state);
         break;
      default:
         state = this.state;
         ((CrashlyticsRemoteConfigListener)this.subscriber).a(state);
      }

   }
}
