// Stand-in for the image loader's task-order enum: maps by name onto Universal Image Loader's QueueProcessingType.
package com.c.a.b.a;

public enum h {
    FIFO,
    LIFO
}
