/*
 * Background thread that loads one image through imageLoader.fetchStrippedImage, an instance call
 * unlike the static fetches of the other image threads. It caches the result as a SoftReference
 * under the URL, then sends it to the handler with what 0.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.SoftReference;

class UrlImageThread extends Thread
{
	
	final Handler handler;
	final String imageUrl;
	final AsyncImageLoader imageLoader;
	
	 UrlImageThread(AsyncImageLoader loader, String url, Handler handler)
	 {
		 super();
		 imageLoader = loader;
		 imageUrl = url;
		 this.handler = handler;
	 }
    @Override
    public void run()
    {
    	Drawable drawable = imageLoader.fetchStrippedImage(imageUrl);  
		imageLoader.drawableCache.put(imageUrl, new SoftReference<Drawable>(drawable));
		
		Message message = handler.obtainMessage(0, drawable);
		handler.sendMessage(message);
    	
    }

}
