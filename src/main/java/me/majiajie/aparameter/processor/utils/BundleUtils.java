/*
 * Generates JavaPoet statements that copy values between fields and an android Bundle whose
 * variable name is passed in as bundleName. addGetStatement emits one typed read per Param and
 * addPutStatement emits the matching typed write. Both switch on the same Param type constants and
 * use getArgFieldName as the key, so a Bundle written by the put statements can be read back by
 * the get statements. Statements are appended to the caller's MethodSpec.Builder in list order.
 * Types with no case of their own fall back to Serializable on both sides.
 */
package me.majiajie.aparameter.processor.utils;

import com.squareup.javapoet.MethodSpec;

import java.util.List;

import me.majiajie.aparameter.processor.bean.Param;

public class BundleUtils {

    /**
     * Appends one assignment per Param to methodBuilder, each of the form this.<name> =
     * <bundleName>.getX(key), with the key written as a string literal through $S; an empty list
     * appends nothing.
     */
    public static void addGetStatement(MethodSpec.Builder methodBuilder,String bundleName,List<Param> paramList) {

        for (Param param : paramList) {

            // Param.getType picks the Bundle getter; bundleName and the field name are spliced
            // into the format string as is, so they must not contain '$', which JavaPoet reads as
            // a placeholder.
            switch (param.getType()){
                case String:
                    // For example, with bundleName "bundle", name "title" and key "TITLE", this
                    // emits this.title = bundle.getString("TITLE").
                    methodBuilder.addStatement("this."+param.getName()+" = "+bundleName+".getString($S)",
                            param.getArgFieldName());
                    break;
                // Primitive getters pass an explicit default, so when the key is missing the field
                // gets 0, 0L, 0f, 0d, false, a space or zero rather than failing.
                case Int:
                    methodBuilder.addStatement("this."+param.getName()+" = "+bundleName+".getInt($S, 0)",
                            param.getArgFieldName());
                    break;
                case Long:
                    methodBuilder.addStatement("this."+param.getName()+" = "+bundleName+".getLong($S, 0L)",
                            param.getArgFieldName());
                    break;
                case Float:
                    methodBuilder.addStatement("this."+param.getName()+" = "+bundleName+".getFloat($S, 0f)",
                            param.getArgFieldName());
                    break;
                case Double:
                    methodBuilder.addStatement("this."+param.getName()+" = "+bundleName+".getDouble($S, 0d)",
                            param.getArgFieldName());
                    break;
                case Short:
                    methodBuilder.addStatement("this."+param.getName()+" = "+bundleName+".getShort($S, (short) 0)",
                            param.getArgFieldName());
                    break;
                case Boolean:
                    methodBuilder.addStatement("this."+param.getName()+" = "+bundleName+".getBoolean($S, false)",
                            param.getArgFieldName());
                    break;
                // The default for a missing char is a space character, not '\0'.
                case Char:
                    methodBuilder.addStatement("this."+param.getName()+" = "+bundleName+".getChar($S, ' ')",
                            param.getArgFieldName());
                    break;
                case Byte:
                    methodBuilder.addStatement("this."+param.getName()+" = "+bundleName+".getByte($S,(byte) 0)",
                            param.getArgFieldName());
                    break;
                // The object and array getters take no default, so a missing key leaves the field
                // null.
                case Bundle:
                    methodBuilder.addStatement("this."+param.getName()+" = "+bundleName+".getBundle($S)",
                            param.getArgFieldName());
                    break;
                case Parcelable:
                    methodBuilder.addStatement("this."+param.getName()+" = "+bundleName+".getParcelable($S)",
                            param.getArgFieldName());
                    break;
                case CharSequence:
                    methodBuilder.addStatement("this."+param.getName()+" = "+bundleName+".getCharSequence($S)",
                            param.getArgFieldName());
                    break;
                // getSerializable is declared to return Serializable, so a cast to the field's
                // declared type is emitted; $T makes JavaPoet write that type and add its import.
                case Serializable:
                    methodBuilder.addStatement("this."+param.getName()+" = ($T) "+bundleName+".getSerializable($S)",
                            param.getTypeName(),param.getArgFieldName());
                    break;
                case StringArray:
                    methodBuilder.addStatement("this."+param.getName()+" = "+bundleName+".getStringArray($S)",
                            param.getArgFieldName());
                    break;
                case IntArray:
                    methodBuilder.addStatement("this."+param.getName()+" = "+bundleName+".getIntArray($S)",
                            param.getArgFieldName());
                    break;
                case LongArray:
                    methodBuilder.addStatement("this."+param.getName()+" = "+bundleName+".getLongArray($S)",
                            param.getArgFieldName());
                    break;
                case FloatArray:
                    methodBuilder.addStatement("this."+param.getName()+" = "+bundleName+".getFloatArray($S)",
                            param.getArgFieldName());
                    break;
                case DoubleArray:
                    methodBuilder.addStatement("this."+param.getName()+" = "+bundleName+".getDoubleArray($S)",
                            param.getArgFieldName());
                    break;
                case ShortArray:
                    methodBuilder.addStatement("this."+param.getName()+" = "+bundleName+".getShortArray($S)",
                            param.getArgFieldName());
                    break;
                case BooleanArray:
                    methodBuilder.addStatement("this."+param.getName()+" = "+bundleName+".getBooleanArray($S)",
                            param.getArgFieldName());
                    break;
                case CharArray:
                    methodBuilder.addStatement("this."+param.getName()+" = "+bundleName+".getCharArray($S)",
                            param.getArgFieldName());
                    break;
                case ByteArray:
                    methodBuilder.addStatement("this."+param.getName()+" = "+bundleName+".getByteArray($S)",
                            param.getArgFieldName());
                    break;
                // getParcelableArray returns Parcelable[], so the result is cast to the field's
                // declared array type.
                case ParcelableArray:
                    methodBuilder.addStatement("this."+param.getName()+" = ($T) "+bundleName+".getParcelableArray($S)",
                            param.getTypeName(),param.getArgFieldName());
                    break;
                case CharSequenceArray:
                    methodBuilder.addStatement("this."+param.getName()+" = "+bundleName+".getCharSequenceArray($S)",
                            param.getArgFieldName());
                    break;
                // getParcelableArrayList is generic and infers its element type from the target
                // field, so no cast is emitted.
                case ParcelableArrayList:
                    methodBuilder.addStatement("this."+param.getName()+" = "+bundleName+".getParcelableArrayList($S)",
                            param.getArgFieldName());
                    break;
                case StringArrayList:
                    methodBuilder.addStatement("this."+param.getName()+" = "+bundleName+".getStringArrayList($S)",
                            param.getArgFieldName());
                    break;
                case CharSequenceArrayList:
                    methodBuilder.addStatement("this."+param.getName()+" = "+bundleName+".getCharSequenceArrayList($S)",
                            param.getArgFieldName());
                    break;
                case IntegerArrayList:
                    methodBuilder.addStatement("this."+param.getName()+" = "+bundleName+".getIntegerArrayList($S)",
                            param.getArgFieldName());
                    break;
                // Unlisted types are read back as Serializable and cast to their declared type,
                // matching the putSerializable fallback used on write.
                default:
                    methodBuilder.addStatement("this."+param.getName()+" = ($T) "+bundleName+".getSerializable($S)",
                            param.getTypeName(),param.getArgFieldName());

            }

        }

    }

    /**
     * Appends one <bundleName>.putX(key, <name>) statement per Param, using the same key as
     * addGetStatement so that values written here can be read back there.
     */
    public static void addPutStatement(MethodSpec.Builder methodBuilder,String bundleName,List<Param> paramList) {

        for (Param param : paramList) {

            String putMethod;

            // putMethod is assigned on every branch, including default, so it is always set before
            // use below.
            switch (param.getType()){
                case String:
                    putMethod = "putString";
                    break;
                case Int:
                    putMethod = "putInt";
                    break;
                case Long:
                    putMethod = "putLong";
                    break;
                case Float:
                    putMethod = "putFloat";
                    break;
                case Double:
                    putMethod = "putDouble";
                    break;
                case Short:
                    putMethod = "putShort";
                    break;
                case Boolean:
                    putMethod = "putBoolean";
                    break;
                case Char:
                    putMethod = "putChar";
                    break;
                case Byte:
                    putMethod = "putByte";
                    break;
                case Bundle:
                    putMethod = "putBundle";
                    break;
                case Parcelable:
                    putMethod = "putParcelable";
                    break;
                case CharSequence:
                    putMethod = "putCharSequence";
                    break;
                // Declared Serializable types and every unlisted type both go through
                // putSerializable, which matches the getSerializable reads in addGetStatement.
                case Serializable:
                    putMethod = "putSerializable";
                    break;
                case StringArray:
                    putMethod = "putStringArray";
                    break;
                case IntArray:
                    putMethod = "putIntArray";
                    break;
                case LongArray:
                    putMethod = "putLongArray";
                    break;
                case FloatArray:
                    putMethod = "putFloatArray";
                    break;
                case DoubleArray:
                    putMethod = "putDoubleArray";
                    break;
                case ShortArray:
                    putMethod = "putShortArray";
                    break;
                case BooleanArray:
                    putMethod = "putBooleanArray";
                    break;
                case CharArray:
                    putMethod = "putCharArray";
                    break;
                case ByteArray:
                    putMethod = "putByteArray";
                    break;
                case ParcelableArray:
                    putMethod = "putParcelableArray";
                    break;
                case CharSequenceArray:
                    putMethod = "putCharSequenceArray";
                    break;
                case ParcelableArrayList:
                    putMethod = "putParcelableArrayList";
                    break;
                case StringArrayList:
                    putMethod = "putStringArrayList";
                    break;
                case CharSequenceArrayList:
                    putMethod = "putCharSequenceArrayList";
                    break;
                case IntegerArrayList:
                    putMethod = "putIntegerArrayList";
                    break;
                default:
                    putMethod = "putSerializable";
            }

            // The value is the bare field name without "this.", so it resolves to whatever that
            // name means where the generated method is compiled; for example, name "age" of type
            // Int with key "AGE" gives bundle.putInt("AGE", age).
            methodBuilder.addStatement(bundleName + "." + putMethod + "($S, " + param.getName() + ")",
                    param.getArgFieldName());

        }

    }

}
