/*
 * Plain data holder for one chart evolution; its fields are set directly, with no checks.
 */
package com.belvidex.Oxigenio.library;

/**
 * One evolution of a training plan, as the charts screen shows it
 */
public class EvolucaosPlanoTreino {
	public String descricaoEvolucao;
	/* Path of the chart page under the trainer base */
	public String chartIndex;
	public int idRelacaoEvolucaoGruposTreino;
	/* Unit of the evolution */
	public String abreviatura;
}
