// Stand-in for the obfuscated name under which the app reaches Fresco's ImagePipelineFactory (j.j().h().a(), the
// settings page's "clear cache"): hands on to the served Fresco pipeline and clears its disk caches.
package com.facebook.imagepipeline.core;

public final class j {
    private static final j INSTANCE = new j();

    private j() {
    }

    /** The pipeline factory of the initialised Fresco. */
    public static j j() {
        return INSTANCE;
    }

    /** The pipeline's disk caches. */
    public DiskCaches h() {
        return new DiskCaches(ImagePipelineFactory.getInstance().getImagePipeline());
    }

    public static final class DiskCaches {
        private final ImagePipeline pipeline;

        DiskCaches(ImagePipeline pipeline) {
            this.pipeline = pipeline;
        }

        /** Removes every entry of the main and the small-image disk cache. */
        public void a() {
            pipeline.clearDiskCaches();
        }
    }
}
