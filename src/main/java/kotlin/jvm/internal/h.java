/*
 * Maps runtime objects to reflection views: a Class is wrapped in a new b_2, a lambda or function
 * is rendered as a name taken from its first implemented interface, and each function or property
 * reference is returned unchanged as the matching kotlin.reflect type.
 */
package kotlin.jvm.internal;

import kotlin.reflect.k;
import kotlin.reflect.l;
import kotlin.reflect.m;

public class h {
   public kotlin.reflect.c a(Class jClass) {
      return new b_2(jClass);
   }

   public String a(Lambda lambda) {
      return this.a((FunctionBase)lambda);
   }

   public String a(FunctionBase function) {
      // Uses only the first generic interface, so a class implementing none throws
      // ArrayIndexOutOfBoundsException; for example
      // "kotlin.jvm.functions.Function1<java.lang.String, kotlin.Unit>" becomes
      // "Function1<java.lang.String, kotlin.Unit>", and names without that prefix are returned
      // whole.
      String name = function.getClass().getGenericInterfaces()[0].toString();
      String result;
      if (name.startsWith("kotlin.jvm.functions.")) {
         result = name.substring("kotlin.jvm.functions.".length());
      } else {
         result = name;
      }

      return result;
   }

   public kotlin.reflect.e a(FunctionReference reference) {
      return reference;
   }

   public kotlin.reflect.g a(MutablePropertyReference0 reference) {
      return reference;
   }

   public kotlin.reflect.h a(MutablePropertyReference1 reference) {
      return reference;
   }

   public kotlin.reflect.i a(MutablePropertyReference2 reference) {
      return reference;
   }

   public k a(PropertyReference0 reference) {
      return reference;
   }

   public l a(PropertyReference1 reference) {
      return reference;
   }

   public m a(PropertyReference2 reference) {
      return reference;
   }
}
