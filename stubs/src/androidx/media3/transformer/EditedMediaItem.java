// Stand-in for androidx.media3:media3-transformer, which no registry here serves.
package androidx.media3.transformer;

import androidx.media3.common.MediaItem;

public final class EditedMediaItem {
    public final MediaItem mediaItem;
    public final Effects effects;
    public final int frameRate;
    public final boolean removeAudio;

    private EditedMediaItem(Builder builder) {
        mediaItem = builder.mediaItem;
        effects = builder.effects;
        frameRate = builder.frameRate;
        removeAudio = builder.removeAudio;
    }

    public static final class Builder {
        private final MediaItem mediaItem;
        private Effects effects = Effects.EMPTY;
        private int frameRate = -2147483647;
        private boolean removeAudio;

        public Builder(MediaItem mediaItem) {
            this.mediaItem = mediaItem;
        }

        public Builder setEffects(Effects effects) {
            this.effects = effects;
            return this;
        }

        /**
         * Any value is stored; media3's builder rejects a frame rate that is not positive.
         */
        public Builder setFrameRate(int frameRate) {
            this.frameRate = frameRate;
            return this;
        }

        public Builder setRemoveAudio(boolean removeAudio) {
            this.removeAudio = removeAudio;
            return this;
        }

        public EditedMediaItem build() {
            return new EditedMediaItem(this);
        }
    }
}
