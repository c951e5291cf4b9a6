/*
 * Holds a task identified either by URL or by numeric id and name, with status 0 or 1 marking
 * which. toString serializes all four fields as JSON, and the static factories simply wrap the two
 * constructors.
 */
package com.synono.pack;

import org.json.JSONException;
import org.json.JSONObject;

public class TaskInfo {
    public int status;
    public int id;
    public String name;
    public String url;

    /**
     * URL task: status is 0, id stays 0 and name stays null.
     */
    public TaskInfo(String url) {
        this.status = 0;
        this.url = url;
    }

    /**
     * Id task: status is 1 and url stays null.
     */
    public TaskInfo(int id, String name) {
        this.status = 1;
        this.id = id;
        this.name = name;
    }

    public static TaskInfo fromUrl(String url) {
        return new TaskInfo(url);
    }

    public static TaskInfo fromIdAndName(int id, String name) {
        return new TaskInfo(id, name);
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public String toString() {
        try {
            // JSONObject.put with a null value removes the key, so a URL task's output has no name
            // key and an id task's output has no url key.
            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), status);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), url);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), id);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), name);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only after a JSONException, when the default Object string is returned instead.
        return super.toString();
    }
}
