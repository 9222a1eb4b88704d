package app.loader;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.Priority;

/**
 * A trivial model loader implementation that returns the model as the data, and an
 * {@link ObjectKey} wrapping the model as a key.
 *
 * @param <Model> The type of the input and output model from the factory to the
 *                {@link DataFetcher} factory.
 */
public class UnitModelLoader<Model> implements ModelLoader<Model, Model> {
   /**
    * One shared instance serves every model type; the loader keeps no per-model state, so the
    * unchecked cast in getInstance cannot mismatch anything.
    */
   private static final UnitModelLoader<?> INSTANCE = new UnitModelLoader<>();

   @SuppressWarnings("unchecked")
   public static <T> UnitModelLoader<T> getInstance() {
      return (UnitModelLoader<T>) INSTANCE;
   }

   @Deprecated
   public UnitModelLoader() {
   }

   @Override
   public ModelLoader.LoadData<Model> buildLoadData(Model model, int width, int height,
                                                    Options options) {
      // The key wraps the model itself, so cache identity follows the model's equals and hashCode;
      // width, height and options are ignored.
      return new ModelLoader.LoadData<>(new ObjectKey(model), new UnitFetcher<>(model));
   }

   @Override
   public boolean handles(Model model) {
      // Accepts every model, null included.
      return true;
   }

   private static class UnitFetcher<Model> implements DataFetcher<Model> {
      private final Model model;

      UnitFetcher(Model model) {
         this.model = model;
      }

      @Override
      public void loadData(Priority priority, DataFetcher.DataCallback<? super Model> callback) {
         // Delivers the model at once on the calling thread, so there is nothing to clean up or
         // cancel.
         callback.onDataReady(model);
      }

      @Override
      public void cleanup() {
         // Do nothing.
      }

      @Override
      public void cancel() {
         // Do nothing.
      }

      @SuppressWarnings("unchecked")
      @Override
      public Class<Model> getDataClass() {
         // Reports the model's runtime class, which may be a subclass of Model.
         return (Class<Model>) model.getClass();
      }

      @Override
      public DataSource getDataSource() {
         return DataSource.LOCAL;
      }
   }

   /**
    * Factory for producing UnitModelLoaders from Models.
    *
    * @param <Model> The type of the input and output model from the factory to the
    *                {@link DataFetcher} factory.
    */
   public static class UnitModelLoaderFactory<Model> implements ModelLoaderFactory<Model, Model> {
      /**
       * Stateless like the loader, so one instance is shared across all model types.
       */
      private static final UnitModelLoaderFactory<?> INSTANCE = new UnitModelLoaderFactory<>();

      @SuppressWarnings("unchecked")
      public static <T> UnitModelLoaderFactory<T> getInstance() {
         return (UnitModelLoaderFactory<T>) INSTANCE;
      }

      @Deprecated
      public UnitModelLoaderFactory() {
      }

      @Override
      public ModelLoader<Model, Model> build(MultiModelLoaderFactory multiFactory) {
         return UnitModelLoader.getInstance();
      }

      @Override
      public void teardown() {
         // Do nothing.
      }
   }
}
