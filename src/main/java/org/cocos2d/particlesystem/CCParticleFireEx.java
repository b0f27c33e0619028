package org.cocos2d.particlesystem;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccBlendFunc;

public class CCParticleFireEx extends CCQuadParticleSystem {

	/** creates and initializes the particle system at x,y */
	public static CCParticleSystem node(int x, int y) {
		return new CCParticleFireEx(x, y);
	}

	/** initializes the particle system */
	protected CCParticleFireEx(int x, int y) {
		// Uses 250 particles by default.
		this(250, x, y);
	}

	/** initializes the particle system with the total number of particles,x,y */
	protected CCParticleFireEx(int p, int x, int y) {

		super(p);

		// duration
		duration = kCCParticleDurationInfinity;

		// Gravity Mode
		emitterMode = kCCParticleModeGravity;

		// Gravity Mode: gravity
		setGravity(CGPoint.ccp(0, 0));

		// Gravity Mode: radial
		setRadialAccel(0);
		setRadialAccelVar(0);

		// Gravity Mode: speed of particles
		setSpeed(60);
		setSpeedVar(20);

		// Final steps
		angle = 90;
		angleVar = 10;

		CGSize winSize = CCDirector.sharedDirector().winSize();

		// This centered position is replaced by the setPosition(x, y) call below.
		setPosition(CGPoint.ccp(winSize.width / 2, 60));

		// life of particles
		posVar = CGPoint.ccp(40, 20);
		// life must be set before emissionRate is derived from it: 250 particles / 3 = about 83.3
		// emitted per second, so new particles replace old ones as they expire.
		life = 3;
		lifeVar = 0.25f;

		// The caller's x, y override the centered default set above.
		setPosition(x, y);

		// size, in pixels
		startSize = 54.0f;
		startSizeVar = 10.0f;
		endSize = kCCParticleStartSizeEqualToEndSize;

		// emits per second
		emissionRate = totalParticles / life;

		// color of particles
		startColor.r = 0.76f;
		startColor.g = 0.25f;
		startColor.b = 0.12f;
		startColor.a = 1.0f;
		// With all variances zero, every particle starts and ends with exactly the same color.
		startColorVar.r = 0.0f;
		startColorVar.g = 0.0f;
		startColorVar.b = 0.0f;
		startColorVar.a = 0.0f;
		endColor.r = 0.0f;
		endColor.g = 0.0f;
		endColor.b = 0.0f;
		endColor.a = 1.0f;
		endColorVar.r = 0.0f;
		endColorVar.g = 0.0f;
		endColorVar.b = 0.0f;
		endColorVar.a = 0.0f;
		setTexture(CCTextureCache.sharedTextureCache().addImage("fire.png"));
		
		// Additive blending makes overlapping particles brighten each other.
		setBlendAdditive(true);
	}

	@Override
	public ccBlendFunc getBlendFunc() {
		return null;
	}

	@Override
	public void setBlendFunc(ccBlendFunc blendFunc) {

	}
}
