package app.loader;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.data.AssetFileDescriptorLocalUriFetcher;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.FileDescriptorLocalUriFetcher;
import com.bumptech.glide.load.data.StreamLocalUriFetcher;
import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Loads resources from URIs using a {@link DataOpener}.
 *
 * @param <Data> The type of data that will be loaded from the results returned by the content
 *               provider (For example, {@link java.io.InputStream} or
 *               {@link android.os.ParcelFileDescriptor}).
 */
public class UriLoader<Data> implements ModelLoader<Uri, Data> {
   /**
    * Only file, android.resource and content URIs are accepted; any other scheme, including http,
    * https and a null scheme, makes handles return false.
    */
   private static final Set<String> SCHEMES = Collections.unmodifiableSet(
           new HashSet<>(
                   Arrays.asList(
                           ContentResolver.SCHEME_FILE,
                           ContentResolver.SCHEME_ANDROID_RESOURCE,
                           ContentResolver.SCHEME_CONTENT)));

   private final DataOpener<Data> opener;

   public UriLoader(DataOpener<Data> opener) {
      this.opener = opener;
   }

   @Override
   public ModelLoader.LoadData<Data> buildLoadData(Uri uri, int width, int height, Options options) {
      // The key wraps the Uri, so equal URIs share a key whatever size or options are requested;
      // the opener alone decides the data type.
      return new ModelLoader.LoadData<>(new ObjectKey(uri), opener.open(uri));
   }

   @Override
   public boolean handles(Uri uri) {
      // Matching is exact string equality, so a scheme written in another case is not handled.
      return SCHEMES.contains(uri.getScheme());
   }

   /**
    * Opens a resource for the given {@link android.net.Uri} and returns a fetcher for its data.
    *
    * @param <Data> The type of data that will be handed to the
    *               {@link DataFetcher}.
    */
   public interface DataOpener<Data> {
      /**
       * Open the given resource and return the relevant data.
       *
       * @param uri Representing the resource to be opened.
       */
      DataFetcher<Data> open(Uri uri);
   }

   /**
    * A {@link ModelLoaderFactory} for loading resources for {@link android.net.Uri}s that returns
    * the result of the open as an {@link android.os.ParcelFileDescriptor}.
    */
   public static class ParcelFileDescriptorUriFactory implements ModelLoaderFactory<Uri, ParcelFileDescriptor>,
           DataOpener<ParcelFileDescriptor> {
      private final ContentResolver contentResolver;

      public ParcelFileDescriptorUriFactory(ContentResolver contentResolver) {
         this.contentResolver = contentResolver;
      }

      @Override
      public ModelLoader<Uri, ParcelFileDescriptor> build(MultiModelLoaderFactory multiFactory) {
         // Each factory is also its own DataOpener, so the built loader opens through this
         // factory's ContentResolver.
         return new UriLoader<>(this);
      }

      @Override
      public void teardown() {
         // Do nothing.
      }

      @Override
      public DataFetcher<ParcelFileDescriptor> open(Uri uri) {
         // A new fetcher is made for every load.
         return new FileDescriptorLocalUriFetcher(contentResolver, uri);
      }
   }

   /**
    * A {@link ModelLoaderFactory} for loading resources for {@link android.net.Uri}s that returns
    * the result of the open as an {@link java.io.InputStream}.
    */
   public static class StreamUriFactory implements ModelLoaderFactory<Uri, InputStream>, DataOpener<InputStream> {
      private final ContentResolver contentResolver;

      public StreamUriFactory(ContentResolver contentResolver) {
         this.contentResolver = contentResolver;
      }

      @Override
      public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
         return new UriLoader<>(this);
      }

      @Override
      public void teardown() {
         // Do nothing.
      }

      @Override
      public DataFetcher<InputStream> open(Uri uri) {
         // A new fetcher is made for every load.
         return new StreamLocalUriFetcher(contentResolver, uri);
      }
   }

   /** A {@link ModelLoaderFactory} for loading resources for {@link android.net.Uri}s that returns
    * the result of the open as an {@link android.content.res.AssetFileDescriptor}. */
   public static final class AssetFileDescriptorUriFactory implements ModelLoaderFactory<Uri, AssetFileDescriptor>,
           DataOpener<AssetFileDescriptor> {
      private final ContentResolver contentResolver;

      public AssetFileDescriptorUriFactory(ContentResolver contentResolver) {
         this.contentResolver = contentResolver;
      }

      @Override
      public ModelLoader<Uri, AssetFileDescriptor> build(MultiModelLoaderFactory multiFactory) {
         return new UriLoader<>(this);
      }

      @Override
      public void teardown() {
         // Do nothing.
      }

      @Override
      public DataFetcher<AssetFileDescriptor> open(Uri uri) {
         // A new fetcher is made for every load.
         return new AssetFileDescriptorLocalUriFetcher(contentResolver, uri);
      }
   }
}
