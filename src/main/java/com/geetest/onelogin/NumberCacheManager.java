/*
 * Caches phone numbers in memory and in a persistent store, with the stored copy encrypted.
 * cacheNumber takes a 32-char p and an 11-char number and builds an encoded string with
 * generateSn. storeNumber then either refreshes the timestamp of a known number or inserts a new
 * row, keeping at most 100 rows and 100 in-memory items. On first use, initAll loads every stored
 * row, turns each back into a number through resolveNumber and sorts them newest first;
 * searchNumbers and firstNumber read that sorted list. Public methods are synchronized on the
 * singleton, and disabling the cache erases both copies.
 */
package com.geetest.onelogin;

import android.text.TextUtils;

import com.geetest.onepassv2.bean.NumberRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class NumberCacheManager {

    private static volatile NumberCacheManager instance = null;

    /**
     * Swap target indices. Pair i swaps chars[i + 1] with the table entry, and the largest entry
     * is 10, so every input must be at least 11 chars long.
     */
    private final static int[] _MOV_OFFSET_A = {
            0x02, 0x04, 0x06, 0x08, 0x0a, 0x08, 0x08, 0x0a, 0x0a,
    };
    private final static int[] _MOV_OFFSET_B = {
            0x06, 0x06, 0x07, 0x06, 0x08, 0x07, 0x09, 0x09, 0x0a
    };

    /**
     * While false, cacheNumber ignores its input; turning it off also wipes both the memory list
     * and the store.
     */
    private boolean enabled = true;

    private NumberCollection numberCollection = new NumberCollection();
    private NumberStore numberStore;

    /**
     * Set once initAll completes, so repeat calls do not load the store into the collection a
     * second time.
     */
    private boolean initialized = false;

    private NumberCacheManager() {
        initAll();
    }

    private void shuffleChars(char[] chars) {
        // Both branches perform the same nine swaps, (1,2), (2,4) through (9,10), so the random
        // choice does not change the result.
        boolean seed = (new Random()).nextBoolean();
        int size = _MOV_OFFSET_A.length;
        if (!seed) {
            for (int i = 0; i < size; i++){
                exchangeChars(chars, i + 1, _MOV_OFFSET_A[i]);
            }
        } else {
            exchangeChars(chars, 1, 2);
            exchangeChars(chars, 2, 4);
            exchangeChars(chars, 3, 6);
            exchangeChars(chars, 4, 8);
            exchangeChars(chars, 5, 10);
            exchangeChars(chars, 6, 8);
            exchangeChars(chars, 7, 8);
            exchangeChars(chars, 8, 10);
            exchangeChars(chars, 9, 10);
        }
    }

    // swaps the two chars using xor
    private void exchangeChars(char[] chars, int index_a, int index_b){
        // Worked example with a at index_a and b at index_b: ca becomes a^b, chars[index_a]
        // becomes a^(a^b) = b, and chars[index_b] becomes b^(a^b) = a.
        char ca = chars[index_a];
        char cb = chars[index_b];
        ca ^= cb;
        chars[index_a] ^= ca;
        chars[index_b] ^= ca;
    }

    private String shuffleString(String s){
        char[] chars = s.toCharArray();
        shuffleCharsRandomly(chars);
        return new String(chars);
    }

    public static NumberCacheManager getInstance() {
        if (null == instance) {
            synchronized (NumberCacheManager.class) {
                if (null == instance) {
                    instance = new NumberCacheManager();
                }
            }
        }
        return instance;
    }

    /**
     * Synchronized like the other public methods, so the clear cannot interleave with a
     * cacheNumber or a search.
     */
    public synchronized void setEnabled(boolean enabled){
        this.enabled = enabled;
        if (!enabled){
            clearCache();
        }
    }

    public synchronized void initAll(){
        LogUtils.debug("CacheNumber initAll");
        // initAll is called from the constructor, so this guard turns later explicit calls into
        // no-ops.
        if (initialized) return;
        Tracer.getInstance().begin("initCacheNumber");
        numberStore = NumberStore.getInstance(AppContextUtils.getAppContext());
        List<NumberRecord> records = numberStore.queryAll();
        int size = null == records ? 0 : records.size();
        List<NumberItem> items = new ArrayList<>();
        if (size > 0) {
            for (int i = 0; i < size; i++){
                NumberRecord record = records.get(i);
                // A row whose stored string cannot be resolved yields an empty string. It is left
                // out of memory but stays in the store.
                String number = resolveNumber(record.getCipherNumber());
                if (!TextUtils.isEmpty(number)){
                    long id = record.getId();
                    long time = record.getTime();
                    NumberItem item = new NumberItem(id, number, time);
                    items.add(item);
                }
            }
            // loadItems sorts the list, so the newest timestamp ends up at index 0.
            numberCollection.loadItems(items);
        }
        initialized = true;
        Tracer.getInstance().end("initCacheNumber");
        LogUtils.debug("initAll size=" + items.size());
    }

    private void shuffleCharsRandomly(char[] chars){
        // nextInt(3) yields 0, 1 or 2. A value of 1 takes the explicit swap list, which performs
        // the same swaps as _MOV_OFFSET_B forward. A value of 2 fails the first bit test and uses
        // _MOV_OFFSET_B forward. A value of 0 uses _MOV_OFFSET_A in reverse.
        int flag = (new Random()).nextInt(3);
        int n = flag & 0x01;
        if (n > 0){
            exchangeChars(chars, 1, 6);
            exchangeChars(chars, 2, 6);
            exchangeChars(chars, 3, 7);
            exchangeChars(chars, 4, 6);
            exchangeChars(chars, 5, 8);
            exchangeChars(chars, 6, 7);
            exchangeChars(chars, 7, 9);
            exchangeChars(chars, 8, 9);
            exchangeChars(chars, 9, 10);
            return;
        }
        n = flag & 0x02;
        if (n > 0){
            for (int i = 0, size = _MOV_OFFSET_B.length; i < size; i++){
                exchangeChars(chars, i + 1, _MOV_OFFSET_B[i]); // _MOV_OFFSET_B = {6, 6, 7, 6, 8, 7, 9, 9, 10}
            }
            return;
        }
        for (int i = _MOV_OFFSET_A.length - 1; i >= 0; i--){ // _MOV_OFFSET_A = {2, 4, 6, 8, 10, 8, 8, 10, 10}
            exchangeChars(chars, i + 1, _MOV_OFFSET_A[i]);
        }
    }

    private String scrambleString(String s){
        char[] chars = s.toCharArray();
        shuffleChars(chars);
        return new String(chars);
    }

    /**
     * Returns an empty string unless p is exactly 32 chars and n exactly 11 chars, and also when
     * any step throws.
     */
    private String generateSn(String p, String n){
        if (TextUtils.isEmpty(p) || TextUtils.isEmpty(n)) return "";
        int pl = p.length(), nl = n.length();
        if (pl != 32 || nl != 11) return "";
        StringBuffer debug = new StringBuffer();
        try {
            debug.append("p:"+p);
            debug.append("\nn1:"+n);
            // The number is scrambled before encryption, and the AES key is derived from p itself,
            // so p has to be recoverable from the output.
            String n2 = scrambleString(n);
            debug.append("\nn2:"+n2);
            String ak = SignHelper.generateKey(p);
            debug.append("\nak:"+ak);
            String an = AesCipher.encrypt(n2, ak);
            debug.append("\nan:"+an);
            // Before Base64, the output is p[0..16) + the encrypted number + p[16..32). For
            // example, a 24-char ciphertext gives a 56-char string whose first and last 16 chars
            // rebuild p.
            String p1 = p.substring(0, 16);
            String p2 = p.substring(16);
            debug.append("\np1:"+p1);
            debug.append("\np2:"+p2);
            StringBuilder sb = new StringBuilder();
            sb.append(p1);
            sb.append(an);
            sb.append(p2);
            String c = Base64Codec.encode(sb.toString());
            debug.append("\nc:"+c);

            LogUtils.debug("sn generated");
            return c;
        } catch (Exception e) {
            LogUtils.debug("sn exception:" + e);
        }
        return "";
    }

    public synchronized void cacheNumber(String p, String n){
        if (!enabled) return;
        // The same length checks as in generateSn, so invalid input returns before any encoding
        // work.
        if (TextUtils.isEmpty(p) || TextUtils.isEmpty(n)) return;
        int pl = p.length(), nl = n.length();
        if (pl != 32 || nl != 11) return;
        String sn = generateSn(p, n);
        // A failed encoding stores nothing.
        if (TextUtils.isEmpty(sn)) return;
        long ts = System.currentTimeMillis();
        storeNumber(n, ts, sn);
    }

    public synchronized List<String> searchNumbers(String query){
        // Only the 100 newest items are scanned, and matches come back newest first.
        List<String> matches = numberCollection.filterNumbers(query);
        return matches;
    }

    public synchronized void clearCache(){
        numberCollection.clearItems();
        // Wipes both the in-memory list and the persistent rows.
        numberStore.clear();
    }

    private void storeNumber(String number, long ts, String sn){
        // A number that is already cached only gets its timestamp refreshed, in the store by row
        // id and in memory with a re-sort, so no duplicate row is created.
        NumberItem item = numberCollection.findByNumber(number);
        if (null != item){
            long id = item.getId();
            numberStore.updateTime(id, ts);
            numberCollection.updateTime(item, ts);
            return;
        }
        long gid = numberStore.insert(sn, ts);
        // Trims the store after inserting: with 101 rows, deleteOldest(1) brings it back to 100.
        int size = numberStore.count();
        int maxGc = 100;
        if (size > maxGc){
            numberStore.deleteOldest(size - maxGc);
        }
        // gid, the new row's id, ties the memory item to its stored row for later updateTime
        // calls.
        numberCollection.insert(gid, number, ts);
    }

    public synchronized String firstNumber(){
        return numberCollection.firstNumber();
    }

    /**
     * Reverses the layout built by generateSn: Base64-decode, take the first and last 16 chars as
     * p, decrypt the middle with the key derived from p, then apply a swap sequence. Any exception
     * returns an empty string, for example a decoded string shorter than 32 chars or a plaintext
     * too short for index 10.
     */
    private String resolveNumber(String sn){
        StringBuffer debug = new StringBuffer();
        try {
            if (TextUtils.isEmpty(sn)) return "";
            debug.append("c:"+sn);
            String base64Sn = Base64Codec.decode(sn);
            debug.append("\nv:"+base64Sn);
            // layout: first 16 chars of p, encrypted number, last 16 chars of p
            int bsl = base64Sn.length();
            String p1 = base64Sn.substring(0, 16);
            String p2 = base64Sn.substring(bsl - 16);
            debug.append("\np1:"+p1);
            debug.append("\np2:"+p2);
            // For a 56-char decoded string, anLength is 56 - 16 - 16 = 24, which covers the chars
            // from index 16 to 39.
            int anLength = bsl - p1.length() - p2.length();
            String an = base64Sn.substring(p1.length(), p1.length() + anLength);
            debug.append("\nan:"+an);
            String p = p1+p2;
            debug.append("\np:"+p);
            String ak = SignHelper.generateKey(p);
            debug.append("\nak:"+ak);
            String n1 = AesCipher.decrypt(an, ak);
            debug.append("\nn1:"+n1);
            String n2 = shuffleString(n1);
            debug.append("\nn2:"+n2);

            LogUtils.debug("gn resolved");
            return n2;
        } catch (Exception e) {
            LogUtils.debug("gn exception:" + e);
        }
        return "";
    }

    /**
     * In-memory list of numbers kept sorted newest first, guarded by its own lock, separate from
     * the outer manager's lock.
     */
    private static final class NumberCollection {

        private List<NumberItem> items;

        public NumberCollection(){
            items = new ArrayList<>();
        }

        private synchronized NumberItem findByNumber(String number){
            try {
                NumberItem foundItem = null;
                int size = items.size();
                for (int i = 0; i < size; i++){
                    NumberItem item = items.get(i);
                    // Exact match; returns the first hit, or null when there is none.
                    if (item.getNumber().equals(number)) {
                        foundItem = item;
                        break;
                    }
                }
                return foundItem;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        public synchronized void loadItems(List<NumberItem> rItems){
            items.addAll(rItems);
            if (items.size() > 0){
                Collections.sort(items);
            }
            LogUtils.debug("NumberCollection initAll");
        }

        public synchronized String firstNumber(){
            if (items.size() > 0){
                return items.get(0).getNumber();
            }
            return "";
        }

        public synchronized void insert(long id, String number, long time){
            try {
                int size = items.size();
                int maxGc = 100;
                // Trims from the end, where the oldest items are, down to 99 before adding, so the
                // list never exceeds 100.
                while (size >= maxGc) {
                    items.remove(size - 1);
                    size--;
                }
                NumberItem item = new NumberItem(id, number, time);
                // Inserting at index 0 keeps the newest-first order without a sort, because
                // storeNumber passes the current time.
                items.add(0, item);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public synchronized void updateTime(NumberItem item, long time){
            try {
                // The time is changed on the shared item, then the list is re-sorted so the
                // refreshed number moves to the front.
                item.time = time;
                Collections.sort(items);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public synchronized List<String> filterNumbers(String query){
            List<String> numbers = new ArrayList<>();
            try {
                boolean matched;
                int size = items.size();
                NumberItem item;
                // The limit counts items scanned, not matches: only the 100 newest are checked,
                // and an empty query returns all of them in order.
                int limit = 100;
                if (TextUtils.isEmpty(query)){
                    for (int i = 0; i < size && i < limit; i++){
                        item = items.get(i);
                        numbers.add(item.getNumber());
                    }
                } else {
                    for (int i = 0; i < size && i < limit; i++){
                        item = items.get(i);
                        // Substring match, so a query of 138 matches any number that contains
                        // those digits anywhere.
                        matched = item.getNumber().contains(query);
                        if (matched){
                            numbers.add(item.getNumber());
                        }
                    }
                }
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
            return numbers;
        }

        public synchronized void clearItems(){
            items.clear();
        }
    }

    private static final class NumberItem implements Comparable<NumberItem>{

        private long id;
        private String number;
        private long time;

        public NumberItem(long id, String number, long time){
            this.id = id;
            this.number = number;
            this.time = time;
        }

        public String getNumber(){
            return number;
        }

        @Override
        public String toString() {
            return "NumberItem{" +
                    "id=" + id +
                    ", number='" + number + '\'' +
                    ", time=" + time +
                    '}';
        }

        public long getId(){
            return id;
        }

        // newest first
        @Override
        public int compareTo(NumberItem another) {
            // For times 200 and 100 this returns -1, which places the item with time 200 first.
            return time > another.time ? -1 : (time == another.time ? 0 : 1);
        }
    }
}
