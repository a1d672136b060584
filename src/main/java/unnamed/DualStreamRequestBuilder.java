/*
 * Builds image requests for models that can be loaded either as an InputStream or as a
 * ParcelFileDescriptor. The constructor merges both loaders into a DualModelLoader and wraps it in
 * a DualLoadProvider. That provider also gets a transcoder and a StreamData data provider from the
 * ImageRequestManager, and is passed up to GenericRequestBuilder, which handles every option call.
 */
package unnamed;

import android.content.Context;
import android.os.ParcelFileDescriptor;

import java.io.InputStream;

public class DualStreamRequestBuilder<ModelType> extends GenericRequestBuilder<ModelType> {
    private final ModelLoader<ModelType, InputStream> streamLoader;
    private final ModelLoader<ModelType, ParcelFileDescriptor> fileDescriptorLoader;
    private final LoaderFactory loaderFactory;

    /**
     * Returns null when both loaders are null. Otherwise it returns a provider that can try either
     * loader for the same model.
     */
    private static <A, Z, R> DualLoadProvider<A, StreamData, Z, R> buildRequest(ImageRequestManager imageRequestManager, ModelLoader<A, InputStream> streamLoader, ModelLoader<A, ParcelFileDescriptor> fileDescriptorLoader, Class<Z> resourceClass, Class<R> transcodeClass, ResourceTranscoder<Z, R> transcoder) {
        DualLoadProvider<A, StreamData, Z, R> loadProvider = null;
        // One non-null loader is enough; DualModelLoader receives the other as null.
        if (streamLoader != null || fileDescriptorLoader != null) {
            ResourceTranscoder<Z, R> resourceTranscoder;
            // An explicit transcoder wins; otherwise one is looked up for the resourceClass and
            // transcodeClass pair.
            if (transcoder != null) {
                resourceTranscoder = transcoder;
            } else {
                resourceTranscoder = imageRequestManager.buildTranscoder(resourceClass, transcodeClass);
            }
            // The data provider is keyed by StreamData and the resource class, matching the
            // StreamData type the superclass expects.
            loadProvider = new DualLoadProvider(new DualModelLoader(streamLoader, fileDescriptorLoader), resourceTranscoder, imageRequestManager.buildDataProvider(StreamData.class, resourceClass));
        }
        return loadProvider;
    }

    DualStreamRequestBuilder(Class<ModelType> modelClass, ModelLoader<ModelType, InputStream> streamLoader, ModelLoader<ModelType, ParcelFileDescriptor> fileDescriptorLoader, Context context, ImageRequestManager imageRequestManager, GlideContext glideContext, RequestTracker requestTracker, LoaderFactory loaderFactory) {
        // The constructor always passes null as transcoder. The ResourceWrapper to TranscodeResult
        // transcoder therefore always comes from imageRequestManager.buildTranscoder.
        super(context, modelClass, buildRequest(imageRequestManager, streamLoader, fileDescriptorLoader, ResourceWrapper.class, TranscodeResult.class, null), imageRequestManager, glideContext, requestTracker);
        this.streamLoader = streamLoader;
        this.fileDescriptorLoader = fileDescriptorLoader;
        this.loaderFactory = loaderFactory;
    }
}
