// Stand-in for Mantle's SingletonLoader: a loader that always answers one instance.
package slimeknights.mantle.data.loadable.record;

import com.google.gson.JsonObject;

public class SingletonLoader<T> implements RecordLoadable<T> {
    private final T instance;

    public SingletonLoader(T instance) {
        this.instance = instance;
    }

    @Override
    public T deserialize(JsonObject json) {
        return instance;
    }
}
