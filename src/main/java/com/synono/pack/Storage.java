/*
 * Persists one string across runs, either in a file on external storage named after the device
 * manufacturer or, when that file cannot be written, in SdkState. A storage mode kept in SdkState
 * records which place holds the data. Read and write both consult and update it, so a failed file
 * write switches later calls to memory and an empty read resets the mode to unknown. Values are
 * encrypted with a fixed key before they are stored and decrypted when read.
 */
package com.synono.pack;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;

/**
 * @description 存储自定义数据
 */
public class Storage {

    public static final String ENCRYPT_KEY = HZDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Zero means the place is not yet known, so both read and write try the file first.
     */
    public static final int MODE_NONE = 0;
    public static final int MODE_FILE = 1;
    public static final int MODE_MEMORY = 2;
    public static final String FILE_SUFFIX = HZDecoder.decode(new byte[]{}, new byte[]{});
    public static final String DIR_NAME = HZDecoder.decode(new byte[]{}, new byte[]{});

    public static String read() {
        String data = null;
        int mode = SdkState.getStorageMode();
        if (mode == MODE_NONE) {
            // Finding data in the file fixes the mode to file for later calls.
            data = readFile(getFileNamePrefix() + FILE_SUFFIX);
            if (!TextUtils.isEmpty(data)) {
                SdkState.setStorageMode(MODE_FILE);
            }
        } else if (mode == MODE_MEMORY) {
            data = SdkState.getStorageData();
            if (!TextUtils.isEmpty(data)) {
                SdkState.setStorageMode(MODE_MEMORY);
            }
        } else {
            data = readFile(getFileNamePrefix() + FILE_SUFFIX);
            if (!TextUtils.isEmpty(data)) {
                SdkState.setStorageMode(MODE_FILE);
            }
        }

        // Both places hold text encrypted by write, so one decryption here recovers the value;
        // readFile has already removed its own extra layer.
        String result = BlockCipherUtils.decrypt(ENCRYPT_KEY, data);
        if (TextUtils.isEmpty(result)) {
            // An empty result resets the mode, so the next call probes the file again.
            SdkState.setStorageMode(MODE_NONE);
            result = null;
        }
        return result;
    }


    public static void write(String data) {
        String encryptedData = BlockCipherUtils.encrypt(ENCRYPT_KEY, data);

        int mode = SdkState.getStorageMode();
        if (mode == MODE_NONE) {
            // Only an unknown mode falls back to memory when the file write fails; in file mode a
            // failed write is ignored.
            if (!writeFile(getFileNamePrefix() + FILE_SUFFIX, encryptedData)) {
                SdkState.setStorageData(encryptedData);
                SdkState.setStorageMode(MODE_MEMORY);
            } else {
                SdkState.setStorageMode(MODE_FILE);
            }
        } else if (mode == MODE_MEMORY) {
            SdkState.setStorageData(encryptedData);
            SdkState.setStorageMode(MODE_MEMORY);
        } else {
            writeFile(getFileNamePrefix() + FILE_SUFFIX, encryptedData);
            SdkState.setStorageMode(MODE_FILE);
        }
    }

    public static boolean writeFile(String fileName, String content) {
        try {
            if (StorageUtils.isExternalStorageMounted()) {
                try {
                    File file = getFile(fileName);
                    FileWriter writer;
                    // Passing false overwrites the file instead of appending to it.
                    writer = new FileWriter(file.getAbsolutePath(), false);
                    // Adds a second encryption layer on top of the one applied in write; readFile
                    // removes this layer.
                    String encryptedData = BlockCipherUtils.encrypt(ENCRYPT_KEY, content);
                    writer.write(encryptedData);
                    writer.close();
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static File getFile(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return null;
        }
        if (!StorageUtils.isExternalStorageMounted()) {
            return null;
        }
        try {
            String path = StorageUtils.getMountPointPath() + File.separator + DIR_NAME + File.separator + fileName;
            // The path is the mount point, then DIR_NAME, then the file name. Null is returned
            // unless ensureFileExists reports success.
            if (!FileUtils.ensureFileExists(path)) {
                return null;
            }
            return new File(path);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    public static String readFile(String fileName) {
        try {
            if (StorageUtils.isExternalStorageMounted()) {
                File file = getFile(fileName);
                BufferedReader reader = null;
                String content = "";
                try {
                    reader = new BufferedReader(new FileReader(file));
                    String line = "";
                    while ((line = reader.readLine()) != null) {
                        // Lines are joined without their line breaks.
                        content += line;
                    }
                    reader.close();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                // A missing file, or one that could not be read, leaves content empty, so the
                // method returns null.
                if (content.equals("")) {
                    return null;
                } else {
                    return BlockCipherUtils.decrypt(ENCRYPT_KEY, content);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getFileNamePrefix() {
        // A missing manufacturer falls back to a fixed decoded name.
        String prefix = DeviceUtils.getManufacturer();
        if (TextUtils.isEmpty(prefix)) {
            prefix = HZDecoder.decode(new byte[]{}, new byte[]{});
        }
        return prefix;
    }

}
