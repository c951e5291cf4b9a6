package com.synono.pack;

import android.text.TextUtils;

import java.util.Iterator;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecordStore {
    public static void upsert(AccountRecord config) {
        if (config != null && !TextUtils.isEmpty(config.getId()) && !TextUtils.isEmpty(config.getValue())) {
            LinkedList<AccountRecord> configs = loadList();
            if (configs != null) {
                if (!configs.isEmpty()) {
                    Iterator<AccountRecord> iterator = configs.iterator();
                    while (true) {
                        while (iterator.hasNext()) {
                            AccountRecord item = iterator.next();
                            if (!TextUtils.isEmpty(config.getName())
                                && !TextUtils.isEmpty(item.getName())
                                && config.getName()
                                        .equals(item.getName())) {
                                iterator.remove();
                                continue;
                            }
                        }
                        break;
                    }
                }
                configs.addFirst(config);
            }
            if (configs != null && !configs.isEmpty()) {
                try {
                    JSONArray jsonArray = new JSONArray();
                    for (int i = 0; i < configs.size(); i++) {
                        JSONObject jsonObject = AccountRecord.toJsonObject(configs.get(i));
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
        }
    }

    public static void remove(AccountRecord config) {
        LinkedList<AccountRecord> configs = loadList();
        if (configs != null && !configs
                .isEmpty() && config != null && !TextUtils
                .isEmpty(config.getName())) {
            Iterator<AccountRecord> iterator = configs.iterator();
            while (true) {
                while (iterator.hasNext()) {
                    AccountRecord item = iterator.next();
                    if (!TextUtils.isEmpty(config.getName())
                        && !TextUtils.isEmpty(item.getName())
                        && config.getName()
                                .equals(item.getName())) {
                        iterator.remove();
                        continue;
                    }
                }
                break;
            }
            if (!configs.isEmpty())
                try {
                    JSONArray jsonArray = new JSONArray();
                    for (int i = 0; i < configs.size(); i++) {
                        JSONObject jsonObject = AccountRecord.toJsonObject(configs.get(i));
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
            Storage.write("");
        }
    }

    public static void saveCurrent(AccountRecord config) {
        SdkState.setCurrentRecord(AccountRecord.serialize(config));
    }

    public static String toJson(AccountRecord config) {
        if (!TextUtils.isEmpty(config.getName())
            && !TextUtils.isEmpty(config.getUserName())
            && !TextUtils.isEmpty(config.getSign())) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        config.getName());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        config.getUserName());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        config.getSign());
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

    public static void updateValue(AccountRecord config) {
        LinkedList<AccountRecord> configs = loadList();
        if (configs != null && !configs.isEmpty()) {
            Iterator<AccountRecord> iterator = configs.iterator();
            while (true) {
                while (iterator.hasNext()) {
                    AccountRecord item = iterator.next();
                    if (!TextUtils.isEmpty(item.getId())
                        && !TextUtils.isEmpty(config.getId())
                        && item.getId()
                                .equals(config.getId())) {
                        item.setValue(config.getValue());
                        continue;
                    }
                }
                break;
            }
        }
        if (configs != null && !configs.isEmpty())
            try {
                JSONArray jsonArray = new JSONArray();
                for (int i = 0; i < configs.size(); i++) {
                    JSONObject jsonObject = AccountRecord.toJsonObject(configs.get(i));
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

    public static void updateCurrent(AccountRecord config) {
        AccountRecord current = loadCurrent();
        if (current != null
            && !TextUtils.isEmpty(current.getId())
            && !TextUtils.isEmpty(config.getId())
            && current.getId()
                    .equals(config.getId())) {
            current.setValue(config.getValue());
            saveCurrent(current);
        }
    }

    public static LinkedList<AccountRecord> loadList() {
        LinkedList<AccountRecord> configs = new LinkedList<>();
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
                            configs.addLast(parsed);
                    }
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        return configs;
    }

    public static AccountRecord loadCurrent() {
        return AccountRecord.parse(SdkState.getCurrentRecord());
    }

    public static void store(String id, String value) {
        if (!TextUtils.isEmpty(value) && !TextUtils.isEmpty(id)) {
            AccountRecord adConfig = new AccountRecord();
            adConfig.setValue(value);
            adConfig.setId(id);
            updateCurrent(adConfig);
            updateValue(adConfig);
        }
    }
}
