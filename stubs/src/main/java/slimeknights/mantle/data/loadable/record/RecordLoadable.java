// Stand-in for Mantle's RecordLoadable: reads an object from a JSON object.
package slimeknights.mantle.data.loadable.record;

import com.google.gson.JsonObject;

public interface RecordLoadable<T> {
    T deserialize(JsonObject json);
}
