/*
 * Handler paired with UrlImageThread: it takes the Drawable from msg.obj and passes it, with the
 * stored URL, to the ImageCallback on the looper of the thread that created the handler.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

class UrlImageHandler extends Handler
{
    final ImageCallback callback;
    final String imageUrl;
    final AsyncImageLoader imageLoader;
	
    UrlImageHandler(AsyncImageLoader loader1, ImageCallback callback1, String url)
    {
    	super();
    	this.imageLoader = loader1;
    	this.callback = callback1;
    	this.imageUrl = url;
    }
    
    @Override
    public void handleMessage(Message msg)
    {
    	callback.onImageLoaded((Drawable)msg.obj, imageUrl);
    }
}
