package net.minecraft;

/** Stand-in for Minecraft's text renderer: the stand-in draws text as lines, so it holds nothing. */
public class class_327 {
}
