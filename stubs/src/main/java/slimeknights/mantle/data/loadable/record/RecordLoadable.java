// Stand-in for Mantle's RecordLoadable: reads an object from (and writes it to) a JSON object.
package slimeknights.mantle.data.loadable.record;

import com.google.gson.JsonObject;

public interface RecordLoadable<T> {
    T deserialize(JsonObject json);

    void serialize(T object, JsonObject json);
}
