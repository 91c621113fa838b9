// Stand-in for XXPermissions' permission callback (not served), called by its obfuscated name: b = granted,
// a = denied (never: the user asked not to be asked again).
package com.hjq.permissions;

import java.util.List;

public interface e_2 {
    /** Some or all of the permissions are granted; all: every one asked for. */
    void b(List<String> permissions, boolean all);

    /** Some permissions were denied; never: at least one of them for good ("never ask again"). */
    default void a(List<String> permissions, boolean never) {
    }
}
