/*
 * Background thread that passes both the URL and a file name to the static
 * AsyncImageLoader.downloadImage. It caches the result as a SoftReference in the loader's
 * drawableCache, keyed by the URL alone, then sends the drawable to the handler as obj of a
 * message whose what is 0.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.SoftReference;

class PairImageThread extends Thread
{
	final String imageUrl;
	final String fileName;
	final Handler handler;
	final AsyncImageLoader imageLoader;
	
	PairImageThread(AsyncImageLoader loader, String url, String filename, Handler handler)
	{
		super();
		this.imageLoader = loader;
		this.imageUrl = url;
		this.fileName = filename;
		this.handler = handler;
	}
    @Override
    public void run()
    {
    	Drawable drawable = AsyncImageLoader.downloadImage(imageUrl, fileName);           
		// The key leaves out fileName, so two requests with one URL and different file names share
		// a cache slot.
		imageLoader.drawableCache.put(imageUrl, new SoftReference<Drawable>(drawable));
		
		Message message = handler.obtainMessage(0, drawable); 
		handler.sendMessage(message);
    	
    }

}
