package com.fendetor.aixinchou.model.message;

/**
 * The ext JSON of a pass-through push message, decoded by {@link PushTransmitMessage#getExt()}.
 * Nothing reads its content yet, so it holds no fields.
 */
public class PushTransmitMessageExt {
}
