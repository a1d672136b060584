/*
 * Fluent builder for image requests whose data is StreamData, decoded to ResourceWrapper and
 * transcoded to TranscodeResult. Each option method forwards to the RequestBuilderBase method of
 * the same name and returns this, typed as this class, so calls chain. Every new builder starts
 * with a cross-fade animation. applyFitCenter and applyCenterCrop override base hooks and route
 * them to the transformations built by TransformFactory.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;

public class GenericRequestBuilder<ModelType> extends RequestBuilderBase<ModelType, StreamData, ResourceWrapper, TranscodeResult> {

	GenericRequestBuilder(Context context, Class<ModelType> modelClass, LoadProvider<ModelType, StreamData, ResourceWrapper, TranscodeResult> loadProvider, ImageRequestManager imageRequestManager, GlideContext glideContext, RequestTracker requestTracker) {
		super(context, modelClass, loadProvider, TranscodeResult.class, imageRequestManager, glideContext, requestTracker);
		// Runs in the constructor, so the cross-fade is set before any caller option.
		crossFade();
	}

	/**
	 * Generic-typed transformation variant; it returns this so callers keep the narrowed builder
	 * type.
	 */
	public GenericRequestBuilder<ModelType> transform(Transformation<StreamData, ResourceWrapper> transformation) {
		super.transform(transformation);
		return this;
	}

	/**
	 * Builds a fresh centre-crop transformation from TransformFactory on each call.
	 */
	public GenericRequestBuilder<ModelType> centerCrop() {
		return transform(TransformFactory.centerCrop());
	}

	public GenericRequestBuilder<ModelType> fitCenter() {
		return transform(TransformFactory.fitCenter());
	}

	/**
	 * Varargs form for resource-level transformations, handed to the base as an array.
	 */
	public GenericRequestBuilder<ModelType> transform(ResourceTransformation<ResourceWrapper>... transformations) {
		super.transform(transformations);
		return this;
	}

	/**
	 * final so the constructor's call cannot be diverted by a subclass.
	 */
	public final GenericRequestBuilder<ModelType> crossFade() {
		super.animate(new CrossFadeFactory());
		return this;
	}

	public GenericRequestBuilder<ModelType> placeholder(int resourceId) {
		super.placeholder(resourceId);
		return this;
	}

	public GenericRequestBuilder<ModelType> priority(CacheStrategy priority) {
		super.priority(priority);
		return this;
	}

	public GenericRequestBuilder<ModelType> skipMemoryCache(boolean skipMemoryCache) {
		super.skipMemoryCache(skipMemoryCache);
		return this;
	}

	public GenericRequestBuilder<ModelType> override(int width, int height) {
		super.override(width, height);
		return this;
	}

	public GenericRequestBuilder<ModelType> listener(RequestListener<StreamData> requestListener) {
		super.listener(requestListener);
		return this;
	}

	public GenericRequestBuilder<ModelType> thumbnail(ThumbnailRequest thumbnailRequest) {
		super.thumbnail(thumbnailRequest);
		return this;
	}

	public GenericRequestBuilder<ModelType> load(ModelType imageModel) {
		super.load(imageModel);
		return this;
	}

	/**
	 * The cast relies on the base copy keeping this builder's runtime class.
	 */
	public GenericRequestBuilder<ModelType> cloneBuilder() {
		return (GenericRequestBuilder<ModelType>) super.cloneBuilder();
	}

	/**
	 * Object.clone delegates to cloneBuilder, so both give the same kind of copy.
	 */
	@Override
	public Object clone() {
		return cloneBuilder();
	}

	@Override
	public Target<TranscodeResult> into(ImageView imageView) {
		return super.into(imageView);
	}

	/**
	 * Base hook answered with this class's fitCenter, which supplies the TransformFactory
	 * transformation.
	 */
	@Override
	void applyFitCenter() {
		fitCenter();
	}

	@Override
	void applyCenterCrop() {
		centerCrop();
	}

}
