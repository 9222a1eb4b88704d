/*
 * Owns the app's MMKV and file stores and exposes them over HybridChannel as read, save and delete
 * handlers under the data channel. It is a lazily created singleton. init must run before any
 * handler is invoked, because each handler dereferences the stores when a call arrives, and
 * unregisterChannels removes the same three handlers. Each request is a map holding type 1 for
 * MMKV or 2 for file, a key, and for MMKV a dataType; replies use code 0 with the result, or -1 on
 * bad input.
 */
package app.storage;

import android.content.Context;

import app.bridge2.BridgeHandler;
import app.bridge2.BridgeResponder;
import app.bridge2.HybridChannel;

import java.util.Map;

public class StorageManager {

    private MmkvStorage mmkvStore;
    private FileStorage fileStore;

    private static StorageManager instance;

    private StorageManager() {}

    /**
     * Double-checked creation: the unsynchronized check skips locking once an instance exists, and
     * the second check inside the lock stops two threads from both creating one.
     */
    public static StorageManager getInstance() {
        if (instance == null) {
            synchronized (StorageManager.class) {
                if (instance == null) {
                    instance = new StorageManager();
                }
            }
        }
        return instance;
    }

    public MmkvStorage getMmkvStore() {
        return mmkvStore;
    }

    /**
     * Creates both stores from the given context; calling it again replaces them.
     */
    public void init(Context context) {
        fileStore = new FileStorage(context);
        mmkvStore = new MmkvStorage(context);
    }

    /**
     * Names must match those the caller on the other side of HybridChannel uses.
     */
    public static String channelData = "data";
    public static String channelSave = "save";
    public static String channelRead = "read";
    public static String channelDelete = "delete";

    //数据类型：1 MMKV，2 文件
    public static int TYPE_MMKV = 1;
    public static int TYPE_FILE = 2;

    public void registerChannels() {

        // Read handler. The map's data entry is the default value for MMKV reads and is ignored
        // for file reads, which return the stored bytes. type must be an Integer because it is
        // cast to int, and a code-0 reply may carry null when MMKV does not recognise the
        // dataType.
        HybridChannel.getInstance().registerHandler(channelData,channelRead, new BridgeHandler() {
            @Override
            public void handle(Object param, BridgeResponder reply) {
                Map<String,Object> paramMap = (Map<String,Object>)param;
                if (paramMap != null) {
                    int type = (int)paramMap.get("type");
                    String key = (String)paramMap.get("key");
                    String dataType = (String)paramMap.get("dataType");
                    Object defVal = paramMap.get("data");
                    if (TYPE_MMKV == type) {
                        Object value = mmkvStore.readTyped(key,dataType,defVal);
                        reply.respond(0,value);
                    } else if (TYPE_FILE == type) {
                        byte[] bytes = fileStore.read(key);
                        reply.respond(0,bytes);
                    } else {
                        reply.respond(-1,"type 参数错误");
                    }
                } else {
                    reply.respond(-1,"参数为空");
                }
            }
        });

        // Save handler. Here data is the value to store, and for type 2 it must be a byte array;
        // the reply carries the store's success flag with code 0.
        HybridChannel.getInstance().registerHandler(channelData,channelSave, new BridgeHandler() {
            @Override
            public void handle(Object param, BridgeResponder reply) {
                Map<String,Object> paramMap = (Map<String,Object>)param;
                if (paramMap != null) {
                    int type = (int)paramMap.get("type");
                    String key = (String)paramMap.get("key");
                    String dataType = (String)paramMap.get("dataType");
                    Object defVal = paramMap.get("data");
                    if (TYPE_MMKV == type) {
                        boolean success = mmkvStore.writeTyped(key,dataType,defVal);
                        reply.respond(0,success);
                    } else if (TYPE_FILE == type) {
                        boolean success  = fileStore.write(key,(byte[])defVal);
                        reply.respond(0,success);
                    } else {
                        reply.respond(-1,"type 参数错误");
                    }
                } else {
                    reply.respond(-1,"参数为空");
                }
            }
        });

        // Delete handler. It replies -1 with false both for a null map and for an unknown type,
        // whereas read and save send a text message in those cases.
        HybridChannel.getInstance().registerHandler(channelData,channelDelete, new BridgeHandler() {
            @Override
            public void handle(Object param, BridgeResponder reply) {
                Map<String,Object> paramMap = (Map<String,Object>)param;
                if (paramMap != null) {
                    int type = (int)paramMap.get("type");
                    String key = (String)paramMap.get("key");
                    if (TYPE_MMKV == type) {
                        boolean success = mmkvStore.remove(key);
                        reply.respond(0,success);
                    } else if (TYPE_FILE == type) {
                        boolean success = fileStore.remove(key);
                        reply.respond(0,success);
                    } else {
                        reply.respond(-1,false);
                    }
                } else {
                    reply.respond(-1,false);
                }
            }
        });

    }

    /**
     * Removes the three handlers registered above, using the same channel and names.
     */
    public void unregisterChannels() {
        HybridChannel.getInstance().removeHandler(channelData,channelSave);
        HybridChannel.getInstance().removeHandler(channelData,channelRead);
        HybridChannel.getInstance().removeHandler(channelData,channelDelete);
    }

}
