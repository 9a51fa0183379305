/*
 * Declares an empty class with no fields or methods, so its instances carry no data.
 */
package com.welvemex.sass.ui.activity.prompt;

public class PromptDownloadEvent {
}
