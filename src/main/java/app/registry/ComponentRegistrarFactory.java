/*
 * Component factory for Firebase's component registry, with one class serving three registrars
 * chosen by type. Type 0 builds a DefaultHeartBeatController directly. Type 1 delegates to
 * FirebasePerfRegistrar, and any other value delegates to RemoteConfigRegistrar. The Qualified key
 * captured at construction is passed along in every case.
 */
package app.registry;

import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.Qualified;
import com.google.firebase.heartbeatinfo.DefaultHeartBeatController;
import com.google.firebase.heartbeatinfo.HeartBeatConsumer;
import com.google.firebase.perf.FirebasePerfRegistrar;
import com.google.firebase.platforminfo.UserAgentPublisher;
import com.google.firebase.remoteconfig.RemoteConfigRegistrar;

import java.util.concurrent.Executor;

public final class ComponentRegistrarFactory
        implements ComponentFactory {
    public final int type;
    public final Qualified qualified;

    public ComponentRegistrarFactory(Qualified qualified,int type) {
        this.type = type;
        this.qualified = qualified;
    }

    @Override
    public final Object c(ComponentContainer componentContainer) {


        switch (type) {
            default: {
                return RemoteConfigRegistrar.a(qualified, componentContainer);
            }
            case 1: {
                return FirebasePerfRegistrar.b(qualified,componentContainer);
            }
            //直接new這個class
            case 0: {
                // The container's results for Context.class and for the qualified key are cast to
                // Context and Executor, so a different registered type there throws
                // ClassCastException when this component is built.
                return new DefaultHeartBeatController(
                        (Context)componentContainer.a(Context.class),
                        ((FirebaseApp)componentContainer.a(FirebaseApp.class)).f(),
                        componentContainer.c(Qualified.a(HeartBeatConsumer.class)),
                        componentContainer.f(UserAgentPublisher.class),
                        (Executor)componentContainer.e(qualified));
            }
        }

    }
}
