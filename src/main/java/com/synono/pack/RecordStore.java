/*
 * Keeps a list of AccountRecord entries stored as one JSON array string through Storage, plus a
 * single current record held in SdkState. Each method that changes the list reads it with
 * loadList, edits the LinkedList in memory, then serializes the whole list with
 * AccountRecord.toJsonObject and writes it back in one Storage.write call. upsert and remove match
 * entries by name, while updateValue and updateCurrent match by id. store pushes a new value for
 * an id into both the current record and the list.
 */
package com.synono.pack;

import android.text.TextUtils;

import java.util.Iterator;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecordStore {
    /**
     * Puts the record at the head of the stored list after dropping every stored entry with the
     * same non-empty name, so the newest record comes first. Does nothing if the record is null or
     * its id or value is empty. Example: stored [A, B] where B has the same name as the new record
     * C becomes [C, A].
     */
    public static void upsert(AccountRecord record) {
        if (record != null && !TextUtils.isEmpty(record.getId()) && !TextUtils.isEmpty(record.getValue())) {
            LinkedList<AccountRecord> records = loadList();
            if (records != null) {
                if (!records.isEmpty()) {
                    Iterator<AccountRecord> iterator = records.iterator();
                    while (true) {
                        while (iterator.hasNext()) {
                            AccountRecord item = iterator.next();
                            if (!TextUtils.isEmpty(record.getName())
                                && !TextUtils.isEmpty(item.getName())
                                && record.getName()
                                        .equals(item.getName())) {
                                // Removing through the iterator lets the list shrink during the
                                // scan without ConcurrentModificationException, and the scan runs
                                // to the end, so every match is removed, not just the first.
                                iterator.remove();
                                continue;
                            }
                        }
                        break;
                    }
                }
                // The new record is added only after filtering, so the name check never removes
                // it.
                records.addFirst(record);
            }
            if (records != null && !records.isEmpty()) {
                try {
                    JSONArray jsonArray = new JSONArray();
                    for (int i = 0; i < records.size(); i++) {
                        JSONObject jsonObject = AccountRecord.toJsonObject(records.get(i));
                        // A record that toJsonObject turns into null is left out of the written
                        // array.
                        if (jsonObject != null)
                            jsonArray.put(jsonObject);
                    }
                    // An array with no entries is not written, so the earlier stored string stays
                    // in place.
                    if (jsonArray.length() > 0)
                        Storage.write(jsonArray.toString());
                    return;
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        }
    }

    /**
     * Deletes every stored entry whose name equals the record's non-empty name, then rewrites the
     * list.
     */
    public static void remove(AccountRecord record) {
        LinkedList<AccountRecord> records = loadList();
        if (records != null && !records
                .isEmpty() && record != null && !TextUtils
                .isEmpty(record.getName())) {
            Iterator<AccountRecord> iterator = records.iterator();
            while (true) {
                while (iterator.hasNext()) {
                    AccountRecord item = iterator.next();
                    if (!TextUtils.isEmpty(record.getName())
                        && !TextUtils.isEmpty(item.getName())
                        && record.getName()
                                .equals(item.getName())) {
                        iterator.remove();
                        continue;
                    }
                }
                break;
            }
            if (!records.isEmpty())
                try {
                    JSONArray jsonArray = new JSONArray();
                    for (int i = 0; i < records.size(); i++) {
                        JSONObject jsonObject = AccountRecord.toJsonObject(records.get(i));
                        if (jsonObject != null)
                            jsonArray.put(jsonObject);
                    }
                    if (jsonArray.length() > 0)
                        Storage.write(jsonArray.toString());
                    return;
                } catch (Exception exception) {
                    exception.printStackTrace();
                    return;
                }
            // Reached only when the removal emptied the list, because both paths of the try above
            // return. loadList's isEmpty check then yields an empty list.
            Storage.write("");
        }
    }

    /**
     * Replaces the single current record in SdkState with the serialized record. loadCurrent reads
     * it back through AccountRecord.parse.
     */
    public static void saveCurrent(AccountRecord record) {
        SdkState.setCurrentRecord(AccountRecord.serialize(record));
    }

    /**
     * Builds a three-field JSON object from name, user name and sign, with keys from
     * StringDecoder.decode. If any of the three is empty, it returns another decoded string
     * instead. It returns null only when JSONObject.put throws. A null record throws
     * NullPointerException at the first getter.
     */
    public static String toJson(AccountRecord record) {
        if (!TextUtils.isEmpty(record.getName())
            && !TextUtils.isEmpty(record.getUserName())
            && !TextUtils.isEmpty(record.getSign())) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        record.getName());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        record.getUserName());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        record.getSign());
                return jsonObject.toString();
            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
            }
        } else {
            return
                (StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Copies the record's value onto every stored entry with the same non-empty id and keeps their
     * other fields. The whole list is rewritten even when no entry matched.
     */
    public static void updateValue(AccountRecord record) {
        LinkedList<AccountRecord> records = loadList();
        if (records != null && !records.isEmpty()) {
            Iterator<AccountRecord> iterator = records.iterator();
            while (true) {
                while (iterator.hasNext()) {
                    AccountRecord item = iterator.next();
                    if (!TextUtils.isEmpty(item.getId())
                        && !TextUtils.isEmpty(record.getId())
                        && item.getId()
                                .equals(record.getId())) {
                        item.setValue(record.getValue());
                        continue;
                    }
                }
                break;
            }
        }
        if (records != null && !records.isEmpty())
            try {
                JSONArray jsonArray = new JSONArray();
                for (int i = 0; i < records.size(); i++) {
                    JSONObject jsonObject = AccountRecord.toJsonObject(records.get(i));
                    if (jsonObject != null)
                        jsonArray.put(jsonObject);
                }
                if (jsonArray.length() > 0)
                    Storage.write(jsonArray.toString());
                return;
            } catch (Exception exception) {
                exception.printStackTrace();
            }
    }

    /**
     * Changes the current record's value only when its id equals the given non-empty id, then
     * saves it. If there is no current record or the id differs, nothing is written.
     */
    public static void updateCurrent(AccountRecord record) {
        AccountRecord current = loadCurrent();
        if (current != null
            && !TextUtils.isEmpty(current.getId())
            && !TextUtils.isEmpty(record.getId())
            && current.getId()
                    .equals(record.getId())) {
            current.setValue(record.getValue());
            saveCurrent(current);
        }
    }

    /**
     * Parses the stored array into a new list in stored order, so index 0 is the record upsert
     * added most recently. The result is never null. It is empty when the stored string is empty
     * or fails to parse, entries parsed before a failure are kept, and entries rejected by
     * AccountRecord.parse are skipped.
     */
    public static LinkedList<AccountRecord> loadList() {
        LinkedList<AccountRecord> records = new LinkedList<>();
        String json = Storage.read();
        if (!TextUtils.isEmpty(json))
            try {
                JSONArray jsonArray = new JSONArray(json);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    if (jsonObject != null
                        && !TextUtils.isEmpty(jsonObject.toString())) {
                        AccountRecord parsed =
                                AccountRecord.parse(jsonObject.toString());
                        if (parsed != null)
                            records.addLast(parsed);
                    }
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        return records;
    }

    public static AccountRecord loadCurrent() {
        return AccountRecord.parse(SdkState.getCurrentRecord());
    }

    /**
     * Ignores the call if id or value is empty. Otherwise it wraps them in a record with only id
     * and value, updating the current record first and then the list. Both match on id, so an
     * unknown id adds nothing.
     */
    public static void store(String id, String value) {
        if (!TextUtils.isEmpty(value) && !TextUtils.isEmpty(id)) {
            AccountRecord record = new AccountRecord();
            record.setValue(value);
            record.setId(id);
            updateCurrent(record);
            updateValue(record);
        }
    }
}
