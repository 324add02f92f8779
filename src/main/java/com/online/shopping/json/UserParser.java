/*
 * Copies the id, account, nickname and picture fields of one user JSON object into a User through
 * a single shared instance.
 */
package com.online.shopping.json;

import com.online.shopping.bean.User;

import org.json.JSONException;
import org.json.JSONObject;

public class UserParser implements Parser<User> {

    private static final UserParser INSTANCE = new UserParser();

    public static UserParser getInstance() {
        return INSTANCE;
    }

    @Override
    public User parse(String jsonString) throws JSONException {
        JSONObject jsonObject = new JSONObject(jsonString);

        User user = new User();
        // Absent keys become empty strings via optString, so a User is returned even for an empty
        // JSON object.
        user.setUid(jsonObject.optString("uid"));
        user.setAccount(jsonObject.optString("account"));
        user.setNickname(jsonObject.optString("nickname"));
        user.setPic(jsonObject.optString("pic"));
        return user;
    }
}
