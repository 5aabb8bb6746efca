/*
 * Generates JavaPoet statements that put values into an android Intent as extras and read them
 * back, using the Intent's variable name as given. The list addGetStatement assigns each Param to
 * its this-field by calling the single-Param addGetStatement. The single-Param version takes a
 * prefix, so callers choose what comes before the getter call. The boolean arguments choose
 * between the Param's argument key and its result key, so the same code serves both passed-in
 * arguments and returned results.
 */
package me.majiajie.aparameter.processor.utils;

import com.squareup.javapoet.MethodSpec;

import java.util.List;

import me.majiajie.aparameter.processor.bean.Param;

public class IntentUtils {

    public static void addGetStatement(MethodSpec.Builder methodBuilder, String intentName, List<Param> paramList) {

        for (Param param : paramList) {

            // The prefix turns each read into an assignment to the Param's own field, and true
            // selects the argument key.
            addGetStatement(methodBuilder,"this." + param.getName() + " = ",intentName,param,true);

        }

    }

    /**
     * 给意图添加字段，包括参数字段和返回结果字段
     * @param isPutArg 是参数还是返回值
     */
    public static void addPutStatement(MethodSpec.Builder methodBuilder, String intentName, List<Param> paramList,boolean isPutArg) {

        // isPutArg picks getArgFieldName or getResultFieldName as the key, and that key must match
        // the one the reading side uses.
        for (Param param : paramList) {

            String putMethod;

            // Only the ArrayList kinds need their own put methods. Every other kind goes through
            // the overloaded putExtra, and the compiler picks that overload from the field's
            // declared type when the generated code is compiled.
            switch (param.getType()){
                case CharSequenceArrayList:
                    putMethod = "putCharSequenceArrayListExtra";
                    break;
                case IntegerArrayList:
                    putMethod = "putIntegerArrayListExtra";
                    break;
                case StringArrayList:
                    putMethod = "putStringArrayListExtra";
                    break;
                case ParcelableArrayList:
                    putMethod = "putParcelableArrayListExtra";
                    break;
                default:
                    putMethod = "putExtra";

            }

            // For example, intent "i", name "ids" of type IntegerArrayList and key "IDS" gives
            // i.putIntegerArrayListExtra("IDS", ids).
            methodBuilder.addStatement(intentName + "." + putMethod + "($S, " + param.getName() + ")",
                    isPutArg?param.getArgFieldName():param.getResultFieldName());

        }

    }


    /**
     * @param prefix 方法体前缀
     * @param isArgField 是参数还是返回值
     */
    public static void addGetStatement(MethodSpec.Builder methodBuilder,String prefix,String intentName,Param param,boolean isArgField) {

        // The same isArgField switch as the put side chooses the key, so a value written under the
        // result key is read back only with isArgField false.
        String fieldName = isArgField?param.getArgFieldName():param.getResultFieldName();
        
        // The prefix is prepended as is. With prefix "this.n = ", intent "i" and key "N" of type
        // Int, this emits this.n = i.getIntExtra("N",0).
        switch (param.getType()) {
            case CharSequenceArrayList:
                methodBuilder.addStatement(prefix+intentName + ".getCharSequenceArrayListExtra($S)", fieldName);
                break;
            case IntegerArrayList:
                methodBuilder.addStatement(prefix+intentName + ".getIntegerArrayListExtra($S)", fieldName);
                break;
            case StringArrayList:
                methodBuilder.addStatement(prefix+intentName + ".getStringArrayListExtra($S)", fieldName);
                break;
            case ParcelableArrayList:
                methodBuilder.addStatement(prefix+intentName + ".getParcelableArrayListExtra($S)", fieldName);
                break;
            case String:
                methodBuilder.addStatement(prefix+intentName + ".getStringExtra($S)", fieldName);
                break;
            // Primitive getters pass a zero, false or space default, used when the extra is
            // absent; the object getters return null in that case.
            case Int:
                methodBuilder.addStatement(prefix+intentName + ".getIntExtra($S,0)", fieldName);
                break;
            case Long:
                methodBuilder.addStatement(prefix+intentName + ".getLongExtra($S,0L)", fieldName);
                break;
            case Float:
                methodBuilder.addStatement(prefix+intentName + ".getFloatExtra($S,0f)", fieldName);
                break;
            case Double:
                methodBuilder.addStatement(prefix+intentName + ".getDoubleExtra($S,0d)", fieldName);
                break;
            case Short:
                methodBuilder.addStatement(prefix+intentName + ".getShortExtra($S,(short) 0)", fieldName);
                break;
            case Boolean:
                methodBuilder.addStatement(prefix+intentName + ".getBooleanExtra($S,false)", fieldName);
                break;
            case Char:
                methodBuilder.addStatement(prefix+intentName + ".getCharExtra($S,' ')", fieldName);
                break;
            case Byte:
                methodBuilder.addStatement(prefix+intentName + ".getByteExtra($S,(byte) 0)", fieldName);
                break;
            case Bundle:
                methodBuilder.addStatement(prefix+intentName + ".getBundleExtra($S)", fieldName);
                break;
            case Parcelable:
                methodBuilder.addStatement(prefix+intentName + ".getParcelableExtra($S)", fieldName);
                break;
            case CharSequence:
                methodBuilder.addStatement(prefix+intentName + ".getCharSequenceExtra($S)", fieldName);
                break;
            // The cast is placed between the prefix and the call, giving for example this.x =
            // (Foo)i.getSerializableExtra("X").
            case Serializable:
                methodBuilder.addStatement(prefix+"($T)" + intentName + ".getSerializableExtra($S)",
                        param.getTypeName(), fieldName);
                break;
            case StringArray:
                methodBuilder.addStatement(prefix+intentName + ".getStringArrayExtra($S)", fieldName);
                break;
            case IntArray:
                methodBuilder.addStatement(prefix+intentName + ".getIntArrayExtra($S)", fieldName);
                break;
            case LongArray:
                methodBuilder.addStatement(prefix+intentName + ".getLongArrayExtra($S)", fieldName);
                break;
            case FloatArray:
                methodBuilder.addStatement(prefix+intentName + ".getFloatArrayExtra($S)", fieldName);
                break;
            case DoubleArray:
                methodBuilder.addStatement(prefix+intentName + ".getDoubleArrayExtra($S)", fieldName);
                break;
            case ShortArray:
                methodBuilder.addStatement(prefix+intentName + ".getShortArrayExtra($S)", fieldName);
                break;
            case BooleanArray:
                methodBuilder.addStatement(prefix+intentName + ".getBooleanArrayExtra($S)", fieldName);
                break;
            case CharArray:
                methodBuilder.addStatement(prefix+intentName + ".getCharArrayExtra($S)", fieldName);
                break;
            case ByteArray:
                methodBuilder.addStatement(prefix+intentName + ".getByteArrayExtra($S)", fieldName);
                break;
            case ParcelableArray:
                methodBuilder.addStatement(prefix+"($T)" + intentName + ".getParcelableArrayExtra($S)",
                        param.getTypeName(),fieldName);
                break;
            case CharSequenceArray:
                methodBuilder.addStatement(prefix+intentName+".getCharSequenceArrayExtra($S)", fieldName);
                break;
            // Unlisted types are read as Serializable and cast to their declared type, matching
            // the putExtra(String, Serializable) overload chosen on write.
            default:
                methodBuilder.addStatement(prefix+"($T)" + intentName + ".getSerializableExtra($S)",
                        param.getTypeName(), fieldName);
        }

    }

}
