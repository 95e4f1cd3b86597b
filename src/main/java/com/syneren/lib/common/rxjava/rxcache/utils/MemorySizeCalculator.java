/*
 * Estimates an object graph's size in bytes by walking its fields with reflection, using header
 * and reference sizes the caller supplies. sizeOf resets the visited list and then starts
 * computeSize. computeSize recurses through every non-static reference field and array element and
 * counts each object once, so shared references and cycles add nothing on a second visit. Each
 * object's own bytes and its header are rounded up to a multiple of 8 before the totals of the
 * objects it references are added.
 */
package com.syneren.lib.common.rxjava.rxcache.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Estimates the memory size of an object by walking its fields via reflection.
 * Results may differ between OS and VM implementations.
 */
public class MemorySizeCalculator {
  private final byte referenceSize;
  private final byte objectHeaderSize;
  private final byte arrayHeaderSize;

  /**
   * Holds the objects already counted during the current sizeOf call; it is cleared at the start
   * of each call.
   */
  private List visited = new ArrayList();

  public MemorySizeCalculator(byte referenceSize, byte objectHeaderSize, byte arrayHeaderSize) {
    this.referenceSize = referenceSize;
    this.objectHeaderSize = objectHeaderSize;
    this.arrayHeaderSize = arrayHeaderSize;
  }

  public int sizeOf(Object obj) {
    visited.clear();
    return computeSize(obj);
  }

  private int computeSize(Object obj) {
    if (obj == null) return 0;
    IdentityKey identityKey = new IdentityKey(obj);
    // A repeat visit returns 0, which also stops the recursion on cycles.
    if (visited.contains(identityKey)) return 0;
    visited.add(identityKey);
    int size = 0; // size 记录当前对象占用的空间
    int superSize = 0; // superSize 记录被引用对象占用的空间
    Class clazz = obj.getClass();
    // Walks from the runtime class up through each superclass and sums the fields each class
    // declares itself.
    while (clazz != Object.class) {  // 循环查找这个类的所有域，基本类型累加获得大小，非基本类型的获取引用后递归调用
      if (clazz.isArray()) {
        // 如果是数组对象，则需要计算数组对象头的大小，还需要计算数组中元素占用的大小
        size += this.arrayHeaderSize;
        Class<?> componentType = clazz.getComponentType();
        if (componentType.isPrimitive()) {
          // 数组类型为基本类型
          int lenght = arrayLength(obj);
          size += lenght * primitiveSize(componentType);
          // Example with object header 8 and array header 4: an int[3] gives size 4 + 3 * 4 = 16,
          // so the result is 8 + 16 = 24.
          return objectSize(objectHeaderSize, size, 0);
        } else {
          // 数组类型为对象引用类型
          Object[] objects = (Object[]) obj;
          // Each slot costs one reference. A null element adds nothing beyond that, because
          // computeSize returns 0 for null.
          size += referenceSize * objects.length;
          for (Object object : objects) {
            superSize += computeSize(object);
          }
          return objectSize(objectHeaderSize, size, superSize);
        }
      } else {
        for (Field field : clazz.getDeclaredFields()) {
          // 如果域不是静态的，并且由当前遍历到的类声明
          if (!Modifier.isStatic(field.getModifiers())
              && clazz == field.getDeclaringClass()) {
            Class<?> type = field.getType();
            if (type.isPrimitive()) {
              size += primitiveSize(type);
            } else {
              size += referenceSize;
              try {
                // setAccessible lets private fields be read. Any exception here is rethrown as
                // UnsupportedOperationException, which ends the whole sizeOf call.
                field.setAccessible(true);  // 设置该域可访问
                Object referenced = field.get(obj);
                superSize += computeSize(referenced); // 递归调用
              } catch (Exception e) {
                superSize += throwInaccessibleField(obj, field);
              }
            }
          }
        }

        clazz = clazz.getSuperclass();
      }
    }

    // Example with header 12 and one int plus one long field: size 12 rounds to 16 and header 12
    // rounds to 16, giving 32 plus the sizes of referenced objects.
    size = objectSize(objectHeaderSize, size, superSize);
    return size;
  }


  /**
   * 域无法访问时抛出异常
   */
  private static int throwInaccessibleField(Object obj, Field field) {
    throw new UnsupportedOperationException("field type " + "Constructor not accessible: " + obj.getClass() + " field:" + field);
  }

  /**
   * 按照虚拟机的对齐方式，将长度换算为8的倍数
   */
  private static int alignToEightBytes(int size) {
    // Rounds up to the next multiple of 8: 13 becomes 16, 16 stays 16 and 0 stays 0.
    return ((((size) + (8) - (1)) / ((8) * (8 / (8)))) * ((8) * (8 / (8))));
  }

  private static int objectSize(int headerSize, int size, int superSize) {
    return alignToEightBytes(headerSize)
        + alignToEightBytes(size) + superSize;
  }

  private static int primitiveSize(Class<?> type) {
    if (type == boolean.class || type == byte.class) {
      return 1;
    }
    if (type == char.class || type == short.class) {
      // Evaluates to 2 bytes for char and short.
      return ((0x1) << (0x1));
    }
    if (type == int.class || type == float.class) {
      return 4;
    }
    // The remaining primitives, long and double, take 8 bytes.
    return 8;
  }

  private static int arrayLength(Object obj) {
    Class<?> clazz = obj.getClass();
    if (clazz == boolean[].class) {
      return ((boolean[]) obj).length;
    }
    if (clazz == byte[].class) {
      return ((byte[]) obj).length;
    }
    if (clazz == char[].class) {
      return ((char[]) obj).length;
    }
    if (clazz == short[].class) {
      return ((short[]) obj).length;
    }
    if (clazz == int[].class) {
      return ((int[]) obj).length;
    }
    if (clazz == float[].class) {
      return ((float[]) obj).length;
    }
    if (clazz == long[].class) {
      return ((long[]) obj).length;
    }
    // Only double[] is left once the other seven primitive array types have been checked.
    return ((double[]) obj).length;
  }

  private static class IdentityKey {
    final Object target;

    public IdentityKey(Object target) {
      this.target = target;
    }

    @Override
    public boolean equals(Object obj) {
      // Equality is by reference, so two equal but distinct objects are both counted.
      return obj instanceof IdentityKey && ((IdentityKey) obj).target == target;
    }

    @Override
    public int hashCode() {
      return target.hashCode();
    }
  }
}
