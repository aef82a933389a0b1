/*
 * Loads a JSON "thesaurus" file into static state and checks text against it. a(File) reads the
 * file into one string, and a(String) walks its "thesaurus" array. Each entry object is built into
 * a d together with three lists that all entries share. Each distinct d.a() value of 1, 2 or 3
 * then becomes one b holding the list for that value. The check a(String, String) waits up to 100
 * ms for an unfinished load and then asks each b in turn. A check before any load, or after a
 * failed one, finds no groups and returns code 0.
 */
package com.netease.nimlib.b;

import android.text.TextUtils;

import com.netease.nimlib.sdk.msg.model.LocalAntiSpamResult;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class c {
    /**
     * Groups in first-seen type order. The list is replaced as a whole and emptied at the start of
     * each load, so a check that runs during a load sees no groups.
     */
    private static volatile List<b> a = new ArrayList<>();
    /**
     * Created anew by each load and released only after a successful parse; it is null before the
     * first load.
     */
    private static CountDownLatch c;
    /**
     * Start time of the latest load in ms, used only for the cost log line.
     */
    private static long b;
    /**
     * Set once any parse has finished; a later load never clears it, so checks after that never
     * wait again.
     */
    private static boolean d = false;

    public static void a(File file) {
        c = new CountDownLatch(1);
        a = new ArrayList<>();
        b = System.currentTimeMillis();
        StringBuffer stringBuffer = new StringBuffer();
        // Lines are joined without line breaks; the JSON text is parsed from this single string.
        try (Reader fileReader = new FileReader(file);
             BufferedReader bufferedReader = new BufferedReader(fileReader)) {
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                stringBuffer.append(readLine);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String content = stringBuffer.toString();
        // A missing or empty file ends the load here without releasing the latch, so every check
        // then waits the full 100 ms.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        a(content);
    }

    private static void a(String json) {
        try {
            JSONArray thesaurusArray = new JSONObject(json).optJSONArray("thesaurus");
            if (thesaurusArray == null) {
                return;
            }
            List<d.a_2> typeOneBuckets = new ArrayList<>();
            List<d.a_2> typeTwoBuckets = new ArrayList<>();
            List<d.a_2> typeThreeBuckets = new ArrayList<>();
            List<Integer> types = new ArrayList<>();
            List<b> groups = new ArrayList<>();
            int i = 0;
            for (int index = 0; index < thesaurusArray.length(); index++) {
                JSONObject entryObject = thesaurusArray.getJSONObject(index);
                if (entryObject != null) {
                    d entry = new d(entryObject, typeOneBuckets, typeTwoBuckets, typeThreeBuckets);
                    // Types keep first-seen order without duplicates: entries of types 2, 1, 2
                    // give [2, 1], so the type 2 group is asked first.
                    if (!types.contains(Integer.valueOf(entry.a()))) {
                        types.add(Integer.valueOf(entry.a()));
                    }
                }
            }
            while (i < types.size()) {
                int type = types.get(i).intValue();
                // Types other than 1, 2 or 3 produce no group.
                if (type == 1) {
                    groups.add(new b(type, typeOneBuckets));
                } else if (type == 2) {
                    groups.add(new b(type, typeTwoBuckets));
                } else if (type == 3) {
                    groups.add(new b(type, typeThreeBuckets));
                }
                i++;
            }
            a = groups;
            // The latch is released after the groups are published, so a waiting check wakes to
            // the new list.
            c.countDown();
            d = true;
            StringBuilder sb = new StringBuilder();
            sb.append("load thesaurus cost time = ");
            sb.append(System.currentTimeMillis() - b);
            com.netease.nimlib.log.c.b.a_2.H(sb.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static LocalAntiSpamResult a(String text, String extra) {
        if (!d) {
            // Give a load still in progress a short time to finish.
            CountDownLatch countDownLatch = c;
            if (countDownLatch != null) {
                try {
                    // The await result is ignored: after the timeout the check runs on whatever
                    // list is published at that moment, possibly an empty one.
                    countDownLatch.await(100L, TimeUnit.MILLISECONDS);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        for (b group : a) {
            LocalAntiSpamResult result = group.a(text, extra);
            if (result != null) {
                return result;
            }
        }
        // No group returned a result, so the answer is code 0 with the original text.
        return new LocalAntiSpamResult(0, text);
    }
}
