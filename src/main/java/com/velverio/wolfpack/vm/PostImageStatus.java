package com.velverio.wolfpack.vm;

/** enum that represent post image status */
enum PostImageStatus {
    /** 0 */
    NotChanged,
    /** 1 */
    Deleted,
    /** 2 */
    Updated
}
