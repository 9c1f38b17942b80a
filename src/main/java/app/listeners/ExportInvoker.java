/*
 * Implements a four-argument function whose work is chosen by branch, with target, arg and extra
 * holding captured objects and the invoke parameters holding per-call values. Branch 0 handles an
 * editor recipe video: it either reports a video out of bounds, exports a transformed copy to a
 * cache file with the Media3 Transformer, or uploads the original Uri through the activity's view
 * model. Any other branch composes a navigation scene, providing a lifecycle owner, the animated
 * content scope, the scene and scene information as composition locals around the scene's content.
 * Both branches return Unit.
 */
package app.listeners;

import android.net.Uri;
import android.os.Parcelable;
import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.animation.core.Transition;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.SnapshotMutableStateImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.LocalLifecycleOwnerKt;
import androidx.lifecycle.compose.RememberLifecycleOwnerKt;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MimeTypes;
import androidx.media3.common.audio.SpeedProvider;
import androidx.media3.common.util.Util;
import androidx.media3.effect.ScaleAndRotateTransformation;
import androidx.media3.transformer.DefaultMuxer;
import androidx.media3.transformer.EditedMediaItem;
import androidx.media3.transformer.Effects;
import androidx.media3.transformer.TransformationRequest;
import androidx.media3.transformer.Transformer;
import androidx.navigation3.scene.Scene;
import androidx.navigation3.scene.SceneSetupNavEntryDecoratorKt;
import androidx.navigation3.scene.SharedEntryInSceneNavEntryDecoratorKt;
import androidx.navigation3.ui.AnimatedSceneKey;
import androidx.navigation3.ui.LocalNavAnimatedContentScopeKt;
import com.google.android.material.snackbar.Snackbar;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.dalnorix.icook.R;
import com.dalnorix.icook.databinding.EditorRecipeDetailBinding;
import com.dalnorix.icook.editor.EditorRecipeDetailActivity;
import com.dalnorix.icook.editor.EditorRecipeDetailActivity.StartExportTransformer1;
import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.RequestBody;
import timber.log.Timber;
import app.compose.lambda.SwitchLambda;

public final class ExportInvoker implements Function4 {
    public final int branch;
    public final Object target;
    public final Parcelable arg;
    public final Object extra;

    public ExportInvoker(Object obj, Parcelable parcelable, Object obj2, int i) {
        this.branch = i;
        this.target = obj;
        this.arg = parcelable;
        this.extra = obj2;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
        switch (this.branch) {
            case 0: {
                EditorRecipeDetailActivity editorRecipeDetailActivity = (EditorRecipeDetailActivity) this.target;
                Uri uri = (Uri) this.arg;
                RequestBody requestBody = (RequestBody) this.extra;
                // The four call arguments are unboxed at once, so a null or wrongly typed value
                // fails before any work; the out-of-bound flag wins over export, e.g. true and
                // true only reports the out-of-bound video.
                boolean isOutOfBoundRecipeVideo = (Boolean) p1;
                boolean shouldExportVideo = (Boolean) p2;
                float videoRatio = (Float) p3;
                float videoFPS = (Float) p4;
                File file = null;
                if (isOutOfBoundRecipeVideo) {
                    editorRecipeDetailActivity.handleOutOfBoundVideo();
                    EditorRecipeDetailBinding binding = editorRecipeDetailActivity.binding;
                    Snackbar.make(binding.rootView, R.string.editor_check_recipe_out_of_bound_recipe_video, Snackbar.LENGTH_SHORT).p();
                } else if (shouldExportVideo) {
                    Timber.a.a("Start export video");
                    try {
                        File cacheDir = editorRecipeDetailActivity.getCacheDir();

                        // Each export reuses one fixed file in the cache directory, deleting
                        // earlier output first; failure to delete or create throws
                        // IllegalStateException, which the IOException handler below does not
                        // catch.
                        file = new File(cacheDir, "transformer-output.mp4");
                        if (file.exists() && !file.delete()) {
                            throw new IllegalStateException("Could not delete the previous export output file");
                        }
                        if (!file.createNewFile()) {
                            throw new IllegalStateException("Could not create the export output file");
                        }
                    } catch (IOException e) {
                        // An IOException while creating the file is logged and leaves file null,
                        // which the next check turns into an IllegalStateException, so the export
                        // never proceeds without an output file.
                        Timber.a.d(e);
                        file = null;
                    }

                    if (file == null) {
                        throw new IllegalStateException("Output file is null");
                    }
                    String absolutePath = file.getAbsolutePath();
                    if (absolutePath == null) {
                        throw new IllegalStateException("Output file path is null");
                    }
                    // The media item is built around the recipe video Uri held in arg.
                    MediaItem.Builder mediaItemBuilder = new MediaItem.Builder();
                    mediaItemBuilder.b = uri;
                    MediaItem mediaItem = mediaItemBuilder.a();

                    EditedMediaItem.Builder builder = new EditedMediaItem.Builder();
                    builder.a = mediaItem;
                    MediaItem.LocalConfiguration localConfiguration = mediaItem.b;
                    // -9223372036854775807 marks an unset duration
                    builder.d = localConfiguration == null ? -9223372036854775807L : Util.V(localConfiguration.f);
                    // -2147483647 marks an unset frame rate
                    builder.e = -2147483647;
                    builder.f = Effects.c;
                    builder.g = SpeedProvider.a;
                    builder.h = ImmutableList.v();
                    // Frame rate is capped only above 30 fps: a 60 fps source is set to 30, while
                    // a 24 or exactly 30 fps source keeps the unset marker.
                    if (videoFPS > 30.0f) {
                        builder.e = 30;
                    }
                    // A ratio below 1 replaces the effects with a single video effect, a
                    // scale-and-rotate transformation given videoRatio for both scale factors and
                    // 0 degrees, and no audio effects; 0.5 halves width and height, while a ratio
                    // of 1 or more leaves the size unchanged.
                    if (videoRatio < 1.0f) {
                        List videoEffects = CollectionsKt.M(new ScaleAndRotateTransformation(videoRatio, videoRatio, 0.0f));
                        builder.f = new Effects(EmptyList.INSTANCE, videoEffects);
                    }
                    EditedMediaItem editedMediaItem = new EditedMediaItem(builder);

                    Transformer.Builder transformerBuilder = new Transformer.Builder(editorRecipeDetailActivity);
                    // Output is requested as H.264 video (video/avc) and AAC audio
                    // (audio/mp4a-latm); each MIME string is checked against its kind, with the
                    // quoted message, before it is stored on the transformer builder.
                    String videoMimeType = MimeTypes.p("video/avc");
                    Preconditions.d(videoMimeType, "Not a video MIME type: %s", MimeTypes.o(videoMimeType));
                    transformerBuilder.c = videoMimeType;
                    String audioMimeType = MimeTypes.p("audio/mp4a-latm");
                    Preconditions.d(audioMimeType, "Not an audio MIME type: %s", MimeTypes.k(audioMimeType));
                    transformerBuilder.b = audioMimeType;
                    // The listener gets the output path, file and activity, and is added to the
                    // builder before the transformer is built so it is part of the constructed
                    // transformer.
                    StartExportTransformer1 listener = new StartExportTransformer1(absolutePath, file,
                            editorRecipeDetailActivity);
                    transformerBuilder.i.a(listener);

                    // A request already on the builder is copied through its own builder,
                    // otherwise a new request builder is made; the builder's audio and video MIME
                    // types, both set just above, are copied into it when non-null.
                    TransformationRequest currentRequest = transformerBuilder.d;
                    TransformationRequest.Builder requestBuilder;
                    if (currentRequest == null) {
                        requestBuilder = new TransformationRequest.Builder();
                        requestBuilder.a = -1;
                    } else {
                        requestBuilder = currentRequest.a();
                    }
                    String builderAudioMimeType = transformerBuilder.b;
                    if (builderAudioMimeType != null) {
                        requestBuilder.b(builderAudioMimeType);
                    }
                    String builderVideoMimeType = transformerBuilder.c;
                    if (builderVideoMimeType != null) {
                        requestBuilder.c(builderVideoMimeType);
                    }
                    // The rebuilt request is written back to the builder inside this expression,
                    // so the checks below and the Transformer constructor see the same request.
                    String requestAudioMimeType = (transformerBuilder.d = requestBuilder.a()).b;
                    DefaultMuxer.Factory muxerFactory = transformerBuilder.m;
                    // Each requested MIME type is checked against the list the muxer factory
                    // reports for its track type, failing with the Unsupported sample MIME type
                    // message if absent.
                    if (requestAudioMimeType != null) {
                        int trackType = MimeTypes.i(requestAudioMimeType);
                        Preconditions.q(requestAudioMimeType, "Unsupported sample MIME type %s",
                                muxerFactory.a.a(trackType).contains(requestAudioMimeType));
                    }
                    String requestVideoMimeType = transformerBuilder.d.c;
                    if (requestVideoMimeType != null) {
                        int trackType = MimeTypes.i(requestVideoMimeType);
                        Preconditions.q(requestVideoMimeType, "Unsupported sample MIME type %s",
                                muxerFactory.a.a(trackType).contains(requestVideoMimeType));
                    }
                    // The transformer is constructed from every builder field directly, carrying
                    // the listener, request and muxer factory prepared above.
                    Transformer transformer = new Transformer(transformerBuilder.a, transformerBuilder.d,
                            transformerBuilder.e, transformerBuilder.f, transformerBuilder.g, transformerBuilder.h,
                            transformerBuilder.i, transformerBuilder.j, transformerBuilder.k, transformerBuilder.l,
                            transformerBuilder.m, transformerBuilder.n, transformerBuilder.o, transformerBuilder.p,
                            transformerBuilder.q);

                    // The edited item and output path are handed over last, once the listener and
                    // request are in place.
                    transformer.c(editedMediaItem, absolutePath);
                } else {
                    // When neither out-of-bound nor export applies, the original Uri is uploaded
                    // with the body from extra through the view model, and no cache file is
                    // touched.
                    editorRecipeDetailActivity.getViewModel().uploadMedia(uri, requestBody);
                }
                return Unit.INSTANCE;
            }
            default: {
                // Every branch other than 0 lands here; p4 is unused, and target, arg and extra
                // become a transition, a snapshot list of retained entries and a scene-info map.
                Transition transition = (Transition) this.target;
                SnapshotStateList retainedStateEntries = (SnapshotStateList) this.arg;
                Map sceneInfoMap = (Map) this.extra;
                AnimatedContentScope box = (AnimatedContentScope) p1;
                Scene scene = (Scene) p2;
                Composer composer = (Composer) p3;
                // Only the settled entry with no retained entries is resumed; the rest stay started
                Lifecycle.State state = Intrinsics.areEqual(transition.a.a(),
                        ((SnapshotMutableStateImpl) transition.d).getValue())
                        && retainedStateEntries.isEmpty() ? Lifecycle.State.RESUMED : Lifecycle.State.STARTED;

                // Four composition locals are provided together: a lifecycle owner for the chosen
                // state, the animated content scope, the scene, and a map combining an
                // AnimatedSceneKey for this scene with sceneInfoMap.
                ProvidedValue[] values = new ProvidedValue[4];
                LifecycleOwner owner = RememberLifecycleOwnerKt.a(state, composer);
                values[0] = LocalLifecycleOwnerKt.a.b(owner);
                values[1] = LocalNavAnimatedContentScopeKt.a.b(box);
                values[2] = SharedEntryInSceneNavEntryDecoratorKt.a.b(scene);
                values[3] = SceneSetupNavEntryDecoratorKt.a.b(MapsKt.e(new AnimatedSceneKey(scene), sceneInfoMap));

                // The scene content is a composable lambda wrapping SwitchLambda case 11 with the
                // scene, so whatever it composes reads the four values provided above.
                CompositionLocalKt.b(values, ComposableLambdaKt.b(-1734941436, new SwitchLambda(scene, 11), composer),
                        composer, 56);
                return Unit.INSTANCE;
            }
        }
    }
}
