/*
 * Builds an OpenGL ES program from two raw text resources by compiling a vertex and a fragment
 * shader, binding attribute location 0 to "pos", linking, and keeping the handle in programId.
 * Each uniform setter looks up the location by name on every call and casts its double arguments
 * to float. The texture helpers select a texture unit, bind and configure the texture, then point
 * the sampler uniform at that unit. Every call needs a current GL context, and the uniform calls
 * act on the program in use, so use() comes first.
 */
package com.BB.production.Cameradata;

import android.content.Context;

import static android.opengl.GLES20.*;

/**
 * Wraps a simple OpenGL ES shader program.
 *
 * In particular:
 * 1. It attaches shaders fetched from raw resources
 * 2. Makes sure they compile
 * 3. Binds the "pos" attribute to location 0
 * 4. Simplifies setting of uniforms using the built in types
 * 5. Handles setting up samplers
 */
public class Shader {
	public int programId;

	public Shader(Context ctx, int vertexResId, int fragmentResId) {
		// One slot is reused for all three status queries, and each query overwrites index 0.
		int[] status = new int[1];

		int vertexShader = glCreateShader(GL_VERTEX_SHADER);
		glShaderSource(vertexShader, SharderS.readRawText(ctx, vertexResId));
		glCompileShader(vertexShader);
		glGetShaderiv(vertexShader, GL_COMPILE_STATUS, status, 0);
		// A compile failure only prints the info log as a stack trace, and construction carries
		// on.
		if (status[0] == 0) {
			try {
				throw new Exception(glGetShaderInfoLog(vertexShader));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		int fragmentShader = glCreateShader(GL_FRAGMENT_SHADER);
		glShaderSource(fragmentShader, SharderS.readRawText(ctx, fragmentResId));
		glCompileShader(fragmentShader);
		glGetShaderiv(fragmentShader, GL_COMPILE_STATUS, status, 0);

		if (status[0] == 0) {
			try {
				throw new Exception(glGetShaderInfoLog(fragmentShader));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		programId = glCreateProgram();
		glAttachShader(programId, vertexShader);
		glAttachShader(programId, fragmentShader);
		// Attribute bindings take effect at link time, so this has to come before glLinkProgram.
		glBindAttribLocation(programId, 0, "pos");

		glLinkProgram(programId);

		glGetProgramiv(programId, GL_LINK_STATUS, status, 0);
		if (status[0] == 0) {
			try {
				throw new Exception(glGetProgramInfoLog(programId));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Returns -1 for a name that is not an active uniform, and GL silently ignores uniform calls
	 * at location -1.
	 */
	public int getUniformLocation(String uniform) {
		return glGetUniformLocation(programId, uniform);
	}

	public void use() {
		glUseProgram(programId);
	}

	public void setUniform1f(String uniform, double x) {
		int loc = getUniformLocation(uniform);
		glUniform1f(loc, (float) x);
	}

	public void setUniform2f(String uniform, double x, double y) {
		int loc = getUniformLocation(uniform);
		glUniform2f(loc, (float)x, (float)y);
	}

	public void setUniform3f(String uniform, double x, double y, double z) {
		int loc = getUniformLocation(uniform);
		glUniform3f(loc, (float)x, (float)y, (float)z);
	}

	public void setUniform4f(String uniform, double x, double y, double z, double w) {
		int loc = getUniformLocation(uniform);
		glUniform4f(loc, (float)x, (float)y, (float)z, (float)w);
	}

	public void bindTexture(String uniform, int id) {
		bindTextureStage(uniform, id, 0);
	}

	public void bindTextureStage(String uniform, int id, int stage) {
		bindTextureTarget(uniform, id, stage, GL_TEXTURE_2D);
	}

	public void bindTextureTarget(String uniform, int id, int stage, int target) {
		// Stage 8 still passes this check, and only higher stages throw.
		if (stage > 8) {
			throw new Error("Invalid texture stage");
		}

		// Selects the unit by offset, so stage 2 becomes GL_TEXTURE2.
		glActiveTexture(GL_TEXTURE0 + stage);
		glBindTexture(target, id);
		// Clamp wrapping and linear filtering are reapplied to the texture object on every bind.
		glTexParameteri(target, GL_TEXTURE_WRAP_S, GL_CLAMP_TO_EDGE);
		glTexParameteri(target, GL_TEXTURE_WRAP_T, GL_CLAMP_TO_EDGE);
		glTexParameteri(target, GL_TEXTURE_MAG_FILTER, GL_LINEAR);
		glTexParameteri(target, GL_TEXTURE_MIN_FILTER, GL_LINEAR);

		// The sampler receives the unit index, not the texture id.
		glUniform1i(getUniformLocation(uniform), stage);
	}
}
