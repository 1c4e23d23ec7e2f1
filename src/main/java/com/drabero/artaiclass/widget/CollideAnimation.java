package com.drabero.artaiclass.widget;

import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import com.drabero.artaiclass.R;
import com.drabero.component.util.FlagUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Coins falling and bumping into each other inside their ViewGroup. Every child tagged
 * R.id.view_circle_tag is a round body; gravity follows the accelerometer, and the children are
 * moved to their bodies each frame.
 */
public class CollideAnimation {

    private static final float STANDARD_GRAVITY = 9.81f;
    private static final float BOUNCE = 0.5f;
    /** A frame in which no coin moves more than this many pixels ends the animation. */
    private static final float REST_DISTANCE = 0.5f;

    private final ViewGroup mHost;
    private final List<Body> mBodies = new ArrayList<>();
    private final Random mRandom = new Random();
    private int mWidth, mHeight;
    /** Pixels per meter of the accelerometer's reading. */
    private int mRatio = 50;
    private float mGravityX = 0, mGravityY = STANDARD_GRAVITY;
    private long mLastFrame;

    private static class Body {
        View view;
        float x, y, vx, vy, r, lastX, lastY;
    }

    public CollideAnimation(ViewGroup host) {
        mHost = host;
    }

    public void onSizeChanged(int w, int h) {
        mWidth = w;
        mHeight = h;
    }

    /** Matches the bodies to the current children; new coins start at a random place on top. */
    public void onLayout(boolean changed) {
        if (FlagUtil.getSubtractBearBi()) {
            FlagUtil.setSubtractBearBi(false);
            mBodies.clear();
        }
        List<Body> bodies = new ArrayList<>();
        for (int i = 0; i < mHost.getChildCount(); i++) {
            View child = mHost.getChildAt(i);
            if (!Boolean.TRUE.equals(child.getTag(R.id.view_circle_tag))) {
                continue;
            }
            Body body = find(child);
            if (body == null) {
                body = new Body();
                body.view = child;
                body.r = Math.max(child.getWidth(), child.getHeight()) / 2f;
                body.x = body.r + mRandom.nextFloat() * Math.max(0, mWidth - 2 * body.r);
                body.y = body.r;
            }
            bodies.add(body);
        }
        mBodies.clear();
        mBodies.addAll(bodies);
        mLastFrame = 0;
        mHost.invalidate();
    }

    private Body find(View view) {
        for (Body body : mBodies) {
            if (body.view == view) {
                return body;
            }
        }
        return null;
    }

    public void setRatio(int ratio) {
        mRatio = ratio;
    }

    /** Gravity in m/s² along the view's x (right) and y (down). */
    public void onSensorChanged(float x, float y) {
        mGravityX = x;
        mGravityY = y;
        mHost.invalidate();
    }

    /** Throws every coin up in a random direction. */
    public void random() {
        for (Body body : mBodies) {
            body.vx += (mRandom.nextFloat() - 0.5f) * 40 * mRatio;
            body.vy -= (0.5f + mRandom.nextFloat()) * 20 * mRatio;
        }
        mHost.invalidate();
    }

    /** Advances the bodies to this frame and places the children; asks for another frame while they move. */
    public void onDraw(Canvas canvas) {
        long now = System.nanoTime();
        float dt = mLastFrame == 0 ? 0 : Math.min((now - mLastFrame) / 1e9f, 0.05f);
        mLastFrame = now;
        boolean moving = false;
        for (Body body : mBodies) {
            body.lastX = body.x;
            body.lastY = body.y;
            body.vx += mGravityX * mRatio * dt;
            body.vy += mGravityY * mRatio * dt;
            body.x += body.vx * dt;
            body.y += body.vy * dt;
            keepInside(body);
        }
        for (int i = 0; i < mBodies.size(); i++) {
            for (int j = i + 1; j < mBodies.size(); j++) {
                collide(mBodies.get(i), mBodies.get(j));
            }
        }
        for (Body body : mBodies) {
            keepInside(body);
            body.view.setTranslationX(body.x - body.r - body.view.getLeft());
            body.view.setTranslationY(body.y - body.r - body.view.getTop());
            moving |= Math.abs(body.x - body.lastX) + Math.abs(body.y - body.lastY) > REST_DISTANCE;
        }
        if (moving || dt == 0) {
            mHost.postInvalidateOnAnimation();
        } else {
            mLastFrame = 0;
        }
    }

    private void keepInside(Body body) {
        if (body.x < body.r) {
            body.x = body.r;
            body.vx = Math.abs(body.vx) * BOUNCE;
        } else if (body.x > mWidth - body.r) {
            body.x = Math.max(body.r, mWidth - body.r);
            body.vx = -Math.abs(body.vx) * BOUNCE;
        }
        if (body.y < body.r) {
            body.y = body.r;
            body.vy = Math.abs(body.vy) * BOUNCE;
        } else if (body.y > mHeight - body.r) {
            body.y = Math.max(body.r, mHeight - body.r);
            body.vy = -Math.abs(body.vy) * BOUNCE;
        }
    }

    /** Pushes two overlapping coins apart and bounces their speeds along the line between them. */
    private void collide(Body a, Body b) {
        float dx = b.x - a.x, dy = b.y - a.y;
        float dist = (float) Math.sqrt(dx * dx + dy * dy);
        float overlap = a.r + b.r - dist;
        if (overlap <= 0) {
            return;
        }
        float nx = dist == 0 ? 1 : dx / dist, ny = dist == 0 ? 0 : dy / dist;
        a.x -= nx * overlap / 2;
        a.y -= ny * overlap / 2;
        b.x += nx * overlap / 2;
        b.y += ny * overlap / 2;
        float closing = (a.vx - b.vx) * nx + (a.vy - b.vy) * ny;
        if (closing > 0) {
            float impulse = closing * (1 + BOUNCE) / 2;
            a.vx -= impulse * nx;
            a.vy -= impulse * ny;
            b.vx += impulse * nx;
            b.vy += impulse * ny;
        }
    }
}
