/*
 * Overwrites the static int fields of the app's generated R classes with ids looked up by name at
 * runtime through Resources.getIdentifier. initBaiduR goes through each resource type in turn. The
 * attr pass records a map from each field's old value to its new id, and the styleable arrays are
 * then rewritten through that map, so attr must be handled before styleable. Failures are printed
 * and skipped rather than thrown, so one bad field or class never stops the others.
 */
package com.renvanex.ymnsdk.baidu;

import android.content.Context;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class ResourceHelper {
    public static void initBaiduR(Context context) {
        try {
            // Keys are the attr fields' values before they are rewritten (boxed Integers), and
            // values are the ids resolved for them.
            final Map<Object, Integer> attrMap = new HashMap<Object, Integer>();
            // A nested R class the app lacks is skipped; the classes after it are still rewritten.
            setIds(context,findClass(context.getPackageName() + ".R$anim"));
            setIds(context,findClass(context.getPackageName() + ".R$attr"), attrMap);
            setIds(context,findClass(context.getPackageName() + ".R$color"));
            setIds(context,findClass(context.getPackageName() + ".R$dimen"));
            setIds(context,findClass(context.getPackageName() + ".R$drawable"));
            setIds(context,findClass(context.getPackageName() + ".R$id"));
            setIds(context,findClass(context.getPackageName() + ".R$layout"));
            setIds(context,findClass(context.getPackageName() + ".R$string"));
            setIds(context,findClass(context.getPackageName() + ".R$style"));
            setIds(context,findClass(context.getPackageName() + ".R$bool"));
            setIds(context,findClass(context.getPackageName() + ".R$raw"));
            setIds(context,findClass(context.getPackageName() + ".R$xml"));
            // This must run after the attr pass, because that pass is what fills attrMap.
            setArrayFields(context,findClass(context.getPackageName() + ".R$styleable"), attrMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns null when the app has no such class.
     */
    private static Class<?> findClass(final String className) {
        try {
            return Class.forName(className);
        } catch (final ClassNotFoundException e) {
            return null;
        }
    }

    protected static void setIds(Context context,final Class<?> refRClass) {
        setIds(context,refRClass, null);
    }

    protected static void setIds(Context context,final Class<?> refRClass, final Map<Object, Integer> mapCahce) {
        if (refRClass == null) {
            return;
        }
        final Field[] fields = refRClass.getDeclaredFields();
        for (final Field field : fields) {
            field.setAccessible(true);
            try {
                // The resource type is the nested class's simple name; for example, R$drawable
                // gives "drawable". A name with no match yields 0, and that 0 is still written to
                // the field.
                final int rid = getId(context,field.getName(), refRClass.getSimpleName());
                if (mapCahce != null) {
                    // The field is read before it is set, so the key is its old value and not the
                    // new id.
                    mapCahce.put(field.get(null), rid);
                }
                field.set(null, rid);
            } catch (final Exception e) {
                e.printStackTrace();
            }
        }
    }


    public static int getId(Context context,final String name, final String type) {
        // The id stays 0 if getIdentifier throws, which matches its own not-found result.
        int id = 0;
        try {
            id = context.getResources().getIdentifier(name, type,
                    context.getPackageName());
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return id;
    }

    protected static void setArrayFields(Context context,final Class<?> refRClass, final Map<Object, Integer> attrMap) {
        if (refRClass == null) {
            return;
        }
        final Field[] fields = refRClass.getDeclaredFields();
        for (final Field field : fields) {
            field.setAccessible(true);
            try {
                final Object obj = field.get(null);
                // Fields that are not int arrays, such as the plain int index fields, are skipped.
                if (obj instanceof int[]) {
                    final int[] array = (int[]) obj;
                    for (int i = 0; i < array.length; i++) {
                        final int value = array[i];
                        // value is autoboxed to Integer, which matches the boxed keys stored by
                        // setIds. Entries with no mapping keep their old value.
                        if (attrMap.containsKey(value)) {
                            // Writes in place into the array the field already holds, so the field
                            // itself is never reassigned. For example, an entry equal to an attr's
                            // old value becomes that attr's new id.
                            Array.set(array, i,  attrMap.get(value));
                            System.out.println(String.format("setted attr array index %d: %d -> %d ", i, value, attrMap.get(value)));
                        }
                    }
                }
            } catch (final Exception e) {
                e.printStackTrace();
            }
        }
    }


}
