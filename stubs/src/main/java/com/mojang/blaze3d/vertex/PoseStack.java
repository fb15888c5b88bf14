// Stand-in for Mojang's PoseStack: a stack of 2D translate/scale transforms applied to what GuiGraphics records.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

public class PoseStack {
    // each pose: {translateX, translateY, scaleX, scaleY}
    private final Deque<float[]> stack = new ArrayDeque<>();

    public PoseStack() { stack.push(new float[]{0, 0, 1, 1}); }

    public void m_85836_() { stack.push(stack.peek().clone()); }

    public void m_85849_() {
        if (stack.size() == 1) throw new IllegalStateException("popPose without pushPose");
        stack.pop();
    }

    /**
     * z is ignored here, unlike the real PoseStack, which translates and scales in 3D.
     */
    public void m_252880_(float x, float y, float z) {
        float[] p = stack.peek();
        p[0] += x * p[2];
        p[1] += y * p[3];
    }

    public void m_85841_(float x, float y, float z) {
        float[] p = stack.peek();
        p[2] *= x;
        p[3] *= y;
    }

    /** Screen x of a point drawn at (x, y) under the current pose. */
    public int screenX(float x) { float[] p = stack.peek(); return Math.round(p[0] + x * p[2]); }

    public int screenY(float y) { float[] p = stack.peek(); return Math.round(p[1] + y * p[3]); }

    public float scale() { return stack.peek()[2]; }
}
