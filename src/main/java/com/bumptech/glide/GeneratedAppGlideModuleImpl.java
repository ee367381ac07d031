/*
 * Lets Glide start up with this app's own module. The three lifecycle hooks pass their arguments
 * unchanged to one SquashGlideMoudle instance made in the constructor. The exclusion set is empty.
 * The factory is the only place Glide gets its RequestManager instances from.
 */
package com.bumptech.glide;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.zalriro.squashspark.utils.glide.SquashGlideMoudle;
import com.zalriro.squashspark.utils.glide.SquashRequestManager;

import java.util.Collections;
import java.util.Set;

/**
 * The class Glide looks up by name at start: it applies {@link SquashGlideMoudle} and makes Glide
 * hand out {@link SquashRequestManager}, which GlideHelper casts to.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    /**
     * Created once per instance and shared by all three forwarding hooks, so applyOptions and
     * registerComponents reach the same module object.
     */
    private final SquashGlideMoudle appGlideModule;

    public GeneratedAppGlideModuleImpl() {
        appGlideModule = new SquashGlideMoudle();
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide,
                                   @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @NonNull
    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        // An empty set means no module class is skipped on this list's account.
        return Collections.emptySet();
    }

    @NonNull
    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        // A fresh factory is returned on each call. Its build passes glide, lifecycle, treeNode
        // and context straight to SquashRequestManager, so every manager Glide makes through it
        // can be cast to that type.
        return new RequestManagerRetriever.RequestManagerFactory() {
            @NonNull
            @Override
            public RequestManager build(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                                        @NonNull RequestManagerTreeNode treeNode,
                                        @NonNull Context context) {
                return new SquashRequestManager(glide, lifecycle, treeNode, context);
            }
        };
    }
}
