package org.cocos2d.particlesystem;

import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccBlendFunc;
import org.cocos2d.types.ccColor4F;

public class MyParticleExplosion extends CCQuadParticleSystem {

	/** creates and returns a particle system at x,y */
	public static CCParticleSystem node(int x, int y) {
		return new MyParticleExplosion(x, y);
	}

	/** initializes the particle system */
	protected MyParticleExplosion(int x, int y) {
		// Uses 500 particles by default.
		this(500, x, y);
	}

	/** initializes the particle system with the total number of particles */
	protected MyParticleExplosion(int p, int x, int y) {

		super(p);

		emitterMode = kCCParticleModeGravity;

		setGravity(CGPoint.ccp(0, 0));
		setRadialAccel(0f);
		setRadialAccelVar(0f);

		setTangentialAccel(0f);
		setTangentialAccelVar(0f);

		angle = 90f;
		// A spread of 360 around 90 sends particles in every direction.
		angleVar = 360f;

		// place particles in the center of the emitter
		posVar = CGPoint.zero();

		// Start sizes range from 5 to 35, and each particle keeps its start size.
		startSize = 20f;
		startSizeVar = 15f;
		endSize = kCCParticleStartSizeEqualToEndSize;
		setAutoRemoveOnFinish(true);

		setPosition(x, y);
		// A finite duration makes this a short burst rather than a steady stream.
		setDuration(0.9f);
		emissionRate = totalParticles / duration;

		setSpeed(90f);
		setSpeedVar(60f);

		// Lifetimes range from 0.45 to 1.05.
		setLife(0.75f);
		setLifeVar(0.3f);

		addColor(new ccColor4F(1, 1, 1, 1));

		setTexture(CCTextureCache.sharedTextureCache().addImage("particle.png"));
		// Normal blending, so overlapping particles do not brighten each other.
		setBlendAdditive(false);
	}

	/// Things to override
	@Override
	public ccBlendFunc getBlendFunc() {
		return null;
	}

	@Override
	public void setBlendFunc(ccBlendFunc blendFunc) {

	}

	public void addColor(ccColor4F color) {
		colorBuffer.add(color);
	}
}
