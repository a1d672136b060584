/*
 * Background thread that loads one image through the static AsyncImageLoader.fetchSlashImage and
 * stores it in the loader's drawableCache as a SoftReference under the URL. It then sends the
 * drawable to the handler as obj of a message whose what is 0.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.SoftReference;

class SlashImageThread extends Thread
{
	final Handler handler;
	final String imageUrl;
	final AsyncImageLoader imageLoader;
	
	SlashImageThread(AsyncImageLoader loader, String url, Handler handler)
	{
		super();
		this.imageLoader = loader;
		this.imageUrl = url;
		this.handler = handler;
	}
    @Override
    public void run()
    {
    	Drawable drawable = AsyncImageLoader.fetchSlashImage(imageUrl);  
		// Caching comes before sending, so a cache lookup for this URL can succeed before the
		// callback has run.
		imageLoader.drawableCache.put(imageUrl, new SoftReference<Drawable>(drawable));
		
		Message message = handler.obtainMessage(0, drawable);
		handler.sendMessage(message);
    	
    }
	
}
