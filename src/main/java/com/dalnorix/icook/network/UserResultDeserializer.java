/*
 * Gson deserializer that reads a UserResult from a JSON object, taking the user from a nested
 * "user" object or else from the top-level fields, then copying the optional "code" and "error"
 * strings.
 */
package com.dalnorix.icook.network;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.dalnorix.icook.models.User;

import java.lang.reflect.Type;

public class UserResultDeserializer implements JsonDeserializer<UserResult> {

    @Override
    public UserResult deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Gson throws here when the element is not a JSON object, such as an array or a primitive.
        JsonObject jsonObject = json.getAsJsonObject();
        UserResult result =  new UserResult();
        if (jsonObject.has("user")) {
            result.setUser((User) context.deserialize(jsonObject.getAsJsonObject("user"), User.class));
        } else {
            // With no "user" key the whole object is read as a User, so any code and error keys
            // are also offered to that mapping.
            result.setUser((User) context.deserialize(jsonObject, User.class));
        }

        if (jsonObject.has("code")) {
            result.setCode(jsonObject.get("code").getAsString());
        }

        if (jsonObject.has("error")) {
            result.setError(jsonObject.get("error").getAsString());
        }

        return result;
    }
}
