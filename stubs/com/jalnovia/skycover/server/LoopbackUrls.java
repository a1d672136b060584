// Part of the stand-in for the app's server: while the server runs, every http(s) address that
// java.net.URL opens in this process (image loaders, update check, web fetches) goes to it, as the
// DataDroid stand-in's NetworkConnection.resolve does for the app's posts.
package com.jalnovia.skycover.server;

import com.foxykeep.datadroid.network.NetworkConnection;

import java.io.IOException;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;

final class LoopbackUrls implements URLStreamHandlerFactory {

    /** Built before the factory is set, so URLs made against them keep the JDK's own handlers. */
    private final URL http;
    private final URL https;

    private LoopbackUrls() throws IOException {
        http = new URL("http://127.0.0.1/");
        https = new URL("https://127.0.0.1/");
    }

    static void install() {
        try {
            URL.setURLStreamHandlerFactory(new LoopbackUrls());
            imagesAsStreams();
        } catch (Error alreadySet) {
            // Set once per process; an earlier start already installed it.
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public URLStreamHandler createURLStreamHandler(final String protocol) {
        if (!"http".equals(protocol) && !"https".equals(protocol)) {
            return null;
        }
        return new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL u) throws IOException {
                return target(u).openConnection();
            }

            @Override
            protected URLConnection openConnection(URL u, Proxy p) throws IOException {
                return target(u).openConnection(p);
            }
        };
    }

    private URL target(URL u) throws IOException {
        String resolved = NetworkConnection.resolve(u.toString());
        return new URL(resolved.startsWith("https:") ? https : http, resolved);
    }

    /** As on Android, URL.getContent() of an image is its stream (ImageLoader2 casts it); the JDK would give an AWT image source. */
    private static void imagesAsStreams() {
        java.net.URLConnection.setContentHandlerFactory(new java.net.ContentHandlerFactory() {
            public java.net.ContentHandler createContentHandler(String mimetype) {
                return !mimetype.startsWith("image/") ? null : new java.net.ContentHandler() {
                    public Object getContent(URLConnection c) throws IOException {
                        return c.getInputStream();
                    }
                };
            }
        });
    }
}
