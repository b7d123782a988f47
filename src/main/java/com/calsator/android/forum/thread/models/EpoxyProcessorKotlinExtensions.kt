/*
 * Adds builder-style helpers to EpoxyController. Each helper creates a new instance of the
 * matching underscore-suffixed model, runs the caller's lambda on it through the builder interface
 * to set its attributes, and adds the configured model to the controller. Models are added in the
 * order the calls are made.
 */
package com.calsator.android.forum.thread.models

import com.airbnb.epoxy.EpoxyController

fun EpoxyController.threadDateDivider(modelInitializer: ThreadDateDividerModelBuilder.() -> Unit) {
    add(ThreadDateDividerModel_().apply(modelInitializer))
}

fun EpoxyController.threadEventNotification(modelInitializer: ThreadEventNotificationModelBuilder.() -> Unit) {
    add(ThreadEventNotificationModel_().apply(modelInitializer))
}

fun EpoxyController.threadLoader(modelInitializer: ThreadLoaderModelBuilder.() -> Unit) {
    add(ThreadLoaderModel_().apply(modelInitializer))
}

fun EpoxyController.threadMessageLeft(modelInitializer: ThreadMessageLeftModelBuilder.() -> Unit) {
    add(ThreadMessageLeftModel_().apply(modelInitializer))
}

fun EpoxyController.threadMessageRight(modelInitializer: ThreadMessageRightModelBuilder.() -> Unit) {
    add(ThreadMessageRightModel_().apply(modelInitializer))
}
