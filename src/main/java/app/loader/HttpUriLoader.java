package app.loader;

import android.net.Uri;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** Loads data from a {@link android.net.Uri} with the http or https scheme. */
public class HttpUriLoader<Data> implements ModelLoader<Uri, Data> {
   /**
    * Only the lowercase strings http and https match.
    */
   private static final Set<String> SCHEMES = Collections.unmodifiableSet(
           new HashSet<>(
                   Arrays.asList(
                           "http",
                           "https")));
   private final ModelLoader<GlideUrl, Data> loader;

   public HttpUriLoader(ModelLoader<GlideUrl, Data> loader) {
      this.loader = loader;
   }

   @Override
   public ModelLoader.LoadData<Data> buildLoadData(Uri uri, int width, int height, Options options) {
      // The whole Uri string is passed on unchanged; key and fetcher both come from the GlideUrl
      // loader.
      GlideUrl url = new GlideUrl(uri.toString());
      // Width, height and options pass through untouched.
      return loader.buildLoadData(url, width, height, options);
   }

   @Override
   public boolean handles(Uri uri) {
      return SCHEMES.contains(uri.getScheme());
   }

   /**
    * Factory for loading {@link java.io.InputStream}s from Uris.
    *
    * <p>The returned ModelLoader delegates to the loader registered for {@link GlideUrl}.
    */
   public static class HttpUriLoaderFactory implements ModelLoaderFactory<Uri, InputStream> {
      @Override
      public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
         // The GlideUrl delegate is resolved once, when this factory builds, not on every load.
         return new HttpUriLoader<>(multiFactory.build(GlideUrl.class, InputStream.class));
      }

      @Override
      public void teardown() {
         // Do nothing.
      }
   }
}
