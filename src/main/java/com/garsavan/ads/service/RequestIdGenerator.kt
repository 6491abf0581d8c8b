/*
 * Produces a new random UUID string each time it is invoked.
 */
package com.garsavan.ads.service

import java.util.UUID

class RequestIdGenerator {
    operator fun invoke(): String {

        // create uuid
        return UUID.randomUUID().toString()
    }

}
