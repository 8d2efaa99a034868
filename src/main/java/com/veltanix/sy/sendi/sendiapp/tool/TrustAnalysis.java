/*
 * Parses JSON with one lazily created Gson into a type built from a raw class with a single Object
 * type argument.
 */
package com.veltanix.sy.sendi.sendiapp.tool;

import com.google.gson.Gson;

import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class TrustAnalysis implements Serializable {
    private static Gson gson;
    public static <T> T resultTrustBean(String json,Class classT) {
        if(gson == null){
            gson = new Gson();
        }
        // For example, resultTrustBean(json, List.class) parses as List<Object>, and the result is
        // cast unchecked to the caller's T.
        return gson.fromJson(json, type(classT, Object.class));

    }
    static ParameterizedType type(final Class raw, final Type... args) {
        return new ParameterizedType() {
            @Override
            public Type getRawType() {
                return raw;
            }

            @Override
            public Type[] getActualTypeArguments() {
                return args;
            }

            @Override
            public Type getOwnerType() {
                // A null owner describes a top-level type.
                return null;
            }
        };
    }
}
